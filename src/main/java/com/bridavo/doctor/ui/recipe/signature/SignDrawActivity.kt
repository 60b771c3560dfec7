/*
 * Lets the user draw a signature on a square pad, saves it as a transparent PNG and uploads it
 * through the view model. The tip label doubles as the empty-pad flag: the pad's signing callbacks
 * hide it, clearing shows it, and saving is refused while it is visible. Once the save succeeds a
 * loading dialog is shown, and the uploadResult observer dismisses it and closes the screen with
 * RESULT_OK.
 */
package com.bridavo.doctor.ui.recipe.signature

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.gcacace.signaturepad.views.SignaturePad
import com.bridavo.doctor.databinding.ActivityElectronicSignatureBinding
import com.bridavo.doctor.common.BaseVBActivity
import app.doctor.core.view.ViewClickUtils
import app.doctor.core.ui.recipe.signature.RecipeViewModel
import app.common.util.file.FileDirs
import app.common.util.file.FileHelper
import java.io.File
import kotlin.math.min

class SignDrawActivity : BaseVBActivity<ActivityElectronicSignatureBinding>() {
    private val viewModel: RecipeViewModel by viewModels()
    override fun initView() {
        super.initView()
        // A null result only dismisses the loading dialog, so the screen stays open for another
        // try.
        viewModel.uploadResult.observe(this) {
            dismissLoading()
            it?.let {
                ToastUtils.showShort("签章设置成功")
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        addLayoutListener()
        initListener()
    }

    override fun onViewClicked() {
        super.onViewClicked()
        ViewClickUtils.setOnClickListeners(binding.btnClear, binding.btnSave) {
            when (it) {
                binding.btnClear -> {
                    binding.signaturePad.clear()
                }
                binding.btnSave -> {
                    // This check depends on the visibility that initListener keeps in step with
                    // the pad's signed or cleared state.
                    if (binding.tvTip.visibility == View.VISIBLE) {
                        ToastUtils.showShort("签名不能为空")
                    } else {
                        saveSignature()
                    }
                }
            }
        }
    }

    private fun addLayoutListener() {
        binding.llRoot.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val layoutParams = binding.signaturePad.layoutParams
                    val viewHeight = binding.ll.height
                    val viewWidth = binding.ll.width
                    // Global layout fires on every pass, including the one caused by setting
                    // layoutParams below, so returning once the size matches stops an endless
                    // relayout loop. Example: with ll at 1000x600, 1000/4*3 is 750 and min(750,
                    // 600) makes the pad 600 by 600.
                    if (layoutParams.width == min(viewWidth / 4 * 3, viewHeight) && layoutParams.height == layoutParams.width) return
                    layoutParams.width = min(viewWidth / 4 * 3, viewHeight)
                    layoutParams.height = min(viewWidth / 4 * 3, viewHeight)
                    binding.signaturePad.layoutParams = layoutParams
                }
            })
    }

    /**保存签名*/
    private fun saveSignature() {
        val signatureBitmap = binding.signaturePad.getTransparentSignatureBitmap(true)
        // The timestamp name gives each save its own file.
        val path = FileDirs.getDir() + File.separator + System.currentTimeMillis() + ".png"
        FileHelper.ensureFile(path)
        val save =
            ImageUtils.save(signatureBitmap, path, Bitmap.CompressFormat.PNG, true)
        // If writing the file fails, nothing is uploaded and no message is shown.
        if (save) {
            showLoading("正在上传签章...")
            viewModel.upload(path)
        }
    }

    private fun initListener() {
        binding.signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onStartSigning() {
                binding.tvTip.visibility = View.GONE
            }

            override fun onSigned() {
                binding.tvTip.visibility = View.GONE
            }

            override fun onClear() {
                binding.tvTip.visibility = View.VISIBLE
            }
        })
    }
}
