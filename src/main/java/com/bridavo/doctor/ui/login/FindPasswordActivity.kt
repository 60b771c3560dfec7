/*
 * Handles password recovery by phone: the user enters a phone number, requests an SMS code, then
 * submits the phone and code for verification. Each click validates input, shows a loading
 * indicator and calls ForgetPasswordViewModel. The view model's LiveData results, observed from
 * initView, dismiss the indicator and then either start a resend countdown or open
 * SetupPasswordActivity. The phone number saved on the Next click is shared with the verification
 * result handler.
 */
package com.bridavo.doctor.ui.login

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.doctor.core.view.ViewClickUtils
import app.core.ui.account.password.ForgetPasswordViewModel
import app.common.ComplaintUtils
import app.common.ToastHelper
import com.example.sodoctor.R
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityFindPasswordBinding
import com.bridavo.doctor.ui.password.SetupPasswordActivity
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.RegexUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * description：找回密码
 *
 */
class FindPasswordActivity : BaseVBActivity<ActivityFindPasswordBinding>() {

    private val viewModel: ForgetPasswordViewModel by viewModels()
    /**
     * Holds the running countdown so a new one can cancel the old; it runs in lifecycleScope, so
     * it also stops when the activity is destroyed.
     */
    private var timerJob: Job? = null
    /**
     * Set only by the Next button, and read by onNextResult, so it holds the number last submitted
     * for verification.
     */
    private var phone: String = ""

    /**
     * 启动计时器
     */
    private fun startCountdown() {
        // 取消任何已存在的计时器
        timerJob?.cancel()

        // 创建一个新的计时器
        timerJob = lifecycleScope.launch(Dispatchers.Main) {
            // Ticks 0 through 59, one per second; tick 0 shows 59 seconds and tick 58 shows 1
            // second.
            var countdown = 0
            while (countdown < 60) {
                runOnUiThread {
                    updateCountdownText(countdown)
                }
                delay(1000) // 延迟1秒
                countdown += 1
            }
        }
    }

    private fun updateCountdownText(countdown: Int) {
        binding.tvGetCode.text = String.format("%s秒后重试", 59 - countdown)
        // At the final tick the label would read 0 seconds, so instead the button is re-enabled
        // and its prompt restored, about 59 seconds after the code was sent.
        if (countdown == 59) {
            binding.tvGetCode.isEnabled = true
            binding.tvGetCode.text = "获取验证码"
        }
    }

    override fun initView() {
        super.initView()
        // Both handlers dismiss the loading indicator shown before each request; a null result
        // leaves the screen unchanged.
        viewModel.sendCodeResult.observe(this) { onGetCodeResult(it) }
        viewModel.verifyResult.observe(this) { onNextResult(it) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.ivClose.setOnClickListener { onCloseClicked(it) }
        setStatusBarColor(ColorUtils.getColor(R.color.white))
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    override fun onViewClicked() {
        super.onViewClicked()
        ViewClickUtils.setOnClickListeners(
            binding.tvGetCode,
            binding.tvPhoneChange,
            binding.btnNext
        ) {
            when (it) {
                binding.tvGetCode -> {
                    // This local variable shadows the field, so requesting a code does not change
                    // the number used after verification.
                    val phone = binding.etPhone.text.toString()
                    if (!RegexUtils.isMobileSimple(phone)) {
                        ToastHelper.show("请输入正确的手机号码")
                        return@setOnClickListeners
                    }
                    showLoading()
                    viewModel.sendCode(phone, 8)
                }
                binding.tvPhoneChange -> {
                    ComplaintUtils.showDialog(this,"确定您手机号已更换，您即将拨打客服电话400-000-0000 帮您找回密码")
                }
                binding.btnNext -> {
                    phone = binding.etPhone.text.toString()
                    if (!RegexUtils.isMobileSimple(phone)) {
                        ToastHelper.show("请输入正确的手机号码")
                        return@setOnClickListeners
                    }

                    val code = binding.etCode.text.toString()
                    if (code.isBlank()) {
                        ToastHelper.show("请输入短信验证码")
                        return@setOnClickListeners
                    }
                    showLoading()
                    viewModel.verifyCode(phone, code, 8)
                }
            }
        }
    }

    private fun onGetCodeResult(result: Any?) {
        dismissLoading()
        if (result != null) {
            // Re-enabled only at the countdown's last tick, which blocks repeated code requests in
            // the meantime.
            binding.tvGetCode.isEnabled = false
            startCountdown()
        }
    }

    private fun onNextResult(result: Any?) {
        dismissLoading()
        if (result != null) {
            if (phone.isBlank()) return
            // Finishing right after starting the next screen keeps this screen out of the back
            // stack.
            SetupPasswordActivity.start(
                this,
                true,
                "login",
                phone
            )
            finish()
        }
    }
}
