/*
 * Unbinds the doctor's WeChat wallet using a verification code requested for the user's phone
 * number. A successful code request disables the get-code button and starts a countdown that
 * re-enables it. Unbinding sends the typed code with the doctor id to WithdrawAccountViewModel. A
 * non-null unbind result opens a dialog whose confirm clears the withdrawal-password flag, returns
 * to MyWalletActivity and opens WithdrawBindWxActivity.
 */
package com.bridavo.doctor.ui.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.core.AppHelper
import app.doctor.core.view.ViewClickUtils
import com.app.doctor.ui.mine.viewmodel.VerifyCodeViewModel
import app.wallet.withdraw.WithdrawAccountViewModel
import app.common.DoctorSpStore
import app.common.ToastHelper
import app.core.dialog.AlertDialogHelper
import com.blankj.utilcode.util.ActivityUtils
import com.bridavo.doctor.common.BaseVmActivity
import com.bridavo.doctor.databinding.ActivityWxUnbindBinding
import com.bridavo.doctor.ui.mine.MyWalletActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WXUnbindActivity :
    BaseVmActivity<ActivityWxUnbindBinding, WithdrawAccountViewModel>() {
    private val verifyCodeViewModel: VerifyCodeViewModel by viewModels()
    /**
     * Kept so that a new code request cancels a countdown that is still running before starting
     * another.
     */
    private var timerJob: Job? = null

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityWxUnbindBinding {
        return ActivityWxUnbindBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewModel.wechatUnbindResult.observe(this) {
            dismissLoading()
            it?.let {
                AlertDialogHelper.create(this, true).setMessage("解除微信零钱绑定成功").setOnConfirmListener {
                    //删除本地存储的数据
                    DoctorSpStore.getSpDoctor().put("have_withdraw_pwd", false)
                    // With false, the activities above MyWalletActivity are finished but
                    // MyWalletActivity itself is kept, so the bind screen opens directly on top of
                    // the wallet.
                    ActivityUtils.finishToActivity(MyWalletActivity::class.java,false)
                    startActivity(Intent(this, WithdrawBindWxActivity::class.java))
                }.show()
            }
        }

        verifyCodeViewModel.sendCodeResult().observe(this) {
            dismissLoading()
            it?.let {
                binding.tvGetCode.isEnabled = false
                startCountdown()
            }
        }
    }

    private fun startCountdown() {
        if (timerJob?.isCancelled == false) {
            timerJob?.cancel()
        }
        // The loop runs on IO, so UI writes go through runOnUiThread. Because it runs in
        // lifecycleScope, the loop stops when the activity is destroyed.
        timerJob = lifecycleScope.launch(Dispatchers.IO) {
            for (i in 0 until 60) {
                runOnUiThread { // 在主线程中更新UI
                    // Counts 59 at i = 0 down to 1 at i = 58. At i = 59 the reset label replaces
                    // the text, so the button re-enables about 59 seconds after the code is sent.
                    binding.tvGetCode.text = String.format("%s秒后重试", (59 - i))
                    if (i == 59) {
                        binding.tvGetCode.isEnabled = true
                        binding.tvGetCode.text = "获取验证码"
                    }
                }
                delay(1000)
            }
        }
    }

    override fun onViewClicked() {
        ViewClickUtils.setOnClickListeners(binding.tvUnbind, binding.tvGetCode) {
            when (it) {
                binding.tvGetCode -> {
                    showLoading()
                    verifyCodeViewModel.sendVerifyCode(AppHelper.getUserPhone(),6)
                }

                binding.tvUnbind -> {
                    val code = binding.etVerifyCode.text.toString()
                    // A blank code returns with a toast, before any loading indicator or request.
                    if (code.isBlank()) {
                        ToastHelper.show("请输入验证码")
                        return@setOnClickListeners
                    }
                    showLoading()
                    viewModel.weChatUnbind(AppHelper.getDoctorId(), code)
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener {
            finish()
        }
        binding.tvPhoneNumber.text = AppHelper.getUserPhone()
    }
}
