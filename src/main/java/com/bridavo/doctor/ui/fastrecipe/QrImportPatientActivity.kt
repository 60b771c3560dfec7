/*
 * Shows the signed-in user's name, organization, department and photo next to a QR image fetched
 * through ImportQrCodeViewModel, and lets the user save the whole card to the photo album.
 * initData fills the user fields, turns the title bar's right button into a download action, shows
 * a loading indicator and starts the QR load. The observer set up in initView receives the result,
 * clears the indicator and draws the image. Download first asks for write-storage permission, and
 * the callback either renders llContent to a PNG or shows a permission dialog.
 */
package com.bridavo.doctor.ui.fastrecipe

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.core.AppHelper
import app.qrcode.viewmodel.ImportQrCodeViewModel
import app.common.PermissionRequester
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.sodoctor.R
import com.bridavo.doctor.bean.mine.ImportQRCodeBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityQrImportPatientBinding
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.Glide

class QrImportPatientActivity : BaseVBActivity<ActivityQrImportPatientBinding>() {

    private val viewModel by viewModels<ImportQrCodeViewModel>()

    override fun initView() {
        viewModel.importQrCodeLiveData.observe(this) {
            showQrCode(it)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener {
            finish()
        }
        // With no signed-in user these views keep their layout defaults, but the QR load below
        // still runs.
        AppHelper.getUser()?.let {
            binding.run {
                tvDoctorName.text = it.realName
                tvDoctorOrz.text = "${it.organizationName}-${it.deptName}"
                // circleCrop clips the doctor photo to a circle inside ivHeadIcon.
                Glide.with(ivQrCode).load(it.docPhoto).circleCrop().into(ivHeadIcon)

                tvOrzName.text = it.organizationName
                tvOrzNameLabel.text = it.organizationName
            }
        }

        binding.titleBarView.getRightButton().run {
            isVisible = true
            text = "下载"
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_download, 0, 0, 0)
            // The button itself is passed along so the save step can disable it while it works.
            setOnClickListener { v ->
                requestStoragePermission(v)
            }
        }

        showLoading()
        viewModel.loadImportQrCode()
    }


    private fun showQrCode(bean: ImportQRCodeBean?) {
        // Runs on every emission, including null, so the indicator from showLoading is cleared
        // even when no QR data arrives.
        dismissLoading()
        bean?.let {
            Glide.with(binding.ivQrCode).load(it.qrCode).into(binding.ivQrCode)
        }
    }


    // Renders the card content to a bitmap and saves it to the album once storage access is granted.
    private fun saveQrCodeImage(
        view: View,
        all: Boolean,
        permissionsGranted: MutableList<String>,
        permissionsDenied: MutableList<String>,
        permissionsDeniedForever: MutableList<String>
    ) {
        if (all) {
            // Disabled before rendering so repeated taps cannot start overlapping saves;
            // re-enabled once the save returns, with or without a file.
            view.isEnabled = false

            // The card is captured as currently drawn, so if the QR image has not finished
            // loading, the saved PNG shows none.
            val bitmap = ImageUtils.view2Bitmap(binding.llContent)
            // Returns null when saving fails, and then no toast appears; the final true lets the
            // utility recycle the bitmap afterwards.
            val file = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG, true)
            if (file != null) {
                ToastUtils.showShort("保存成功!")
            }
            view.isEnabled = true
        } else {
            // The dialog's callback is empty, so nothing retries the save and the user must tap
            // download again.
            PermissionRequester.dialogs.requestWrite { }
        }
    }

    private fun requestStoragePermission(view: View) {
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .callback { isAllGranted, permissionsGranted, permissionsDenied,
                  permissionsDeniedForever ->

                saveQrCodeImage(
                    view, isAllGranted,
                    permissionsGranted,
                    permissionsDenied,
                    permissionsDeniedForever
                )
            }
            .request()
    }
}
