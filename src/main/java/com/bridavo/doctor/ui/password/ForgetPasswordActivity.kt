/*
 * Lets the user reset a password by requesting a verification code for the stored doctor phone and
 * submitting it. The type extra chooses a numeric code sent with both requests, and it also
 * chooses which setup screen opens after verification. Each tap shows a loading indicator and
 * calls the view model. Its sendCodeResult and verifyResult observers dismiss that indicator and
 * drive the next step. A successful send disables the get-code button and starts a 60-second
 * countdown that re-enables it.
 */
package com.bridavo.doctor.ui.password

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.core.AppHelper
import app.doctor.core.view.ViewClickUtils
import app.core.ui.account.password.ForgetPasswordViewModel
import app.common.ToastHelper
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityForgetPasswordBinding
import com.bridavo.doctor.ui.wallet.SetupWithdrawalPasswordActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ForgetPasswordActivity : BaseVBActivity<ActivityForgetPasswordBinding>() {
    companion object {
        @JvmField
        val navigator = Navigator()
    }

    /**
     * Callers open the screen through the companion navigator, which stores the given type as the
     * "type" extra that the lazy property reads back.
     */
    class Navigator {
        fun start(activity: Activity, type: String) {
            Intent(activity, ForgetPasswordActivity::class.java).apply {
                putExtra("type", type)
            }.also {
                activity.startActivity(it)
            }
        }
    }

    private val type by lazy {
        intent.getStringExtra("type")
    }

    /**
     * Any type other than login, pay or wallet maps to null, and then both button taps skip their
     * requests.
     */
    private val typeCode by lazy {
        when (type) {
            "login" -> 8
            "pay" -> 7
            "wallet" -> 9
            else -> null
        }
    }

    private val viewModel: ForgetPasswordViewModel by viewModels()
    private var timerJob: Job? = null

    override fun initView() {
        super.initView()
        viewModel.sendCodeResult.observe(this) { isSuccess ->
            dismissLoading()
            // A null value is ignored, and only a non-null result locks the button and starts the
            // countdown.
            if (isSuccess != null) {
                binding.tvGetCode.isEnabled = false
                startCountdown()
            }
        }

        viewModel.verifyResult.observe(this) { isSuccess ->
            dismissLoading()
            if (isSuccess != null) {
                if (type == "pay") {
                    startActivity(Intent(this, SetupWithdrawalPasswordActivity::class.java))
                } else {
                    SetupPasswordActivity.start(this, true, type)
                }
                // Finishing here keeps this screen off the back stack, so Back from the setup
                // screen does not return to it.
                finish()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        binding.tvPhone.text = AppHelper.getDoctorPhone()
    }

    override fun onViewClicked() {
        super.onViewClicked()
        ViewClickUtils.setOnClickListeners(
            *arrayOf(
                binding.tvGetCode,
                binding.tvNext
            )
        ) {
            when (it) {
                binding.tvGetCode -> {
                    typeCode?.let {
                        showLoading()
                        viewModel.sendCode(binding.tvPhone.text.toString(), it)
                    }
                }

                binding.tvNext -> {
                    val verifyCode = binding.etVerifyCode.text.toString()
                    // A blank code is rejected with a toast before any loading indicator or
                    // request.
                    if (verifyCode.isBlank()) {
                        ToastHelper.show("请输入验证码")
                        return@setOnClickListeners
                    }
                    typeCode?.let {
                        showLoading()
                        viewModel.verifyCode(binding.tvPhone.text.toString(), verifyCode, it)
                    }
                }
            }
        }
    }

    // 60-second countdown before another code can be requested
    fun startCountdown() {
        // Any countdown still running is cancelled first, so a repeated send never leaves two jobs
        // writing to the same button.
        if (timerJob != null && !timerJob!!.isCancelled) {
            timerJob?.cancel()
        }

        timerJob = viewModel.viewModelScope.launch(Dispatchers.Main) {
            repeat(60) { index ->
                runOnUiThread {
                    // Index 0 shows 59 seconds and index 59 shows 0, when the button is re-enabled
                    // and its label restored. Each step waits one second, so the whole run lasts
                    // about 60 seconds.
                    binding.tvGetCode.text = "${59 - index}秒后重试"

                    if ((59 - index) == 0) {
                        binding.tvGetCode.isEnabled = true
                        binding.tvGetCode.text = "获取验证码"
                    }
                }
                delay(1000)
            }
        }
    }
}
