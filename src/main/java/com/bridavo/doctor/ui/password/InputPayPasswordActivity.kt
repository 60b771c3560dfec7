/*
 * Shows a full-screen password entry with a transparent status bar, for either the wallet or the
 * withdrawal flow chosen by the type extra. Keys on the custom keyboard feed the input view
 * through a handler built from the binding. When input finishes, the type and password are posted
 * on the default EventBus and the screen closes. Close, Back and a finished password all leave
 * through closeDialog, while forgot-password opens a flow that matches the type.
 */
package com.bridavo.doctor.ui.password

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.network.BaseViewModel
import app.core.ui.BusEvent
import com.blankj.utilcode.util.ColorUtils
import com.example.sodoctor.R
import com.bridavo.doctor.bean.password.InputPasswordResultBean
import com.bridavo.doctor.common.BaseVmActivity
import com.bridavo.doctor.databinding.ActivityInputPayPasswordBinding
import com.bridavo.doctor.ui.wallet.WithdrawForgetPasswordActivity
import org.greenrobot.eventbus.EventBus

class InputPayPasswordActivity : BaseVmActivity<ActivityInputPayPasswordBinding, BaseViewModel>() {

    companion object {
        @JvmField
        val navigator = Navigator()
    }

    class Navigator {
        fun start(activity: Activity, type: String) {
            val intent = Intent(activity, InputPayPasswordActivity::class.java)
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }
    }

    private val type by lazy {
        intent.getStringExtra("type")
    }

    override fun initView() {

    }

    override fun inflateBinding(layoutInflater: LayoutInflater) = ActivityInputPayPasswordBinding.inflate(layoutInflater)

    /**
     * Back goes to closeDialog instead of the default handling, so it gets the same fade-out as
     * the close button.
     */
    override fun onBackPressed() {
        closeDialog()
    }

    override fun initData(savedInstanceState: Bundle?) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setStatusBarColor(ColorUtils.getColor(R.color.transparent))

        binding.ivClose.setOnClickListener(this::onCloseClick)
        // Only "wallet" gets the general enter-password title, and any other or missing type gets
        // the withdrawal-password title.
        binding.tvTitle.text = if (type == "wallet") "请输入密码" else "输入提现密码"
        binding.tvForgetPassword.setOnClickListener(this::onForgetPasswordClick)
        binding.payPassInputView.setOnFinishListener(this::onPasswordFinished)
        binding.payPassKeyBoardView.setOnKeyClickListener(
            KeyClickHandler(binding)
        )
    }

    private fun closeDialog() {
        finish()
        // Runs after finish so the exit uses no enter animation and plays the alpha_dismiss fade
        // on this screen.
        overridePendingTransition(0, R.anim.alpha_dismiss)
    }

    private fun onForgetPasswordClick(view: View) {
        if (type == "wallet") {
            ForgetPasswordActivity.navigator.start(this, "wallet")
        } else {
            startActivity(Intent(this, WithdrawForgetPasswordActivity::class.java))
        }
        finish()
    }

    private fun onPasswordFinished(password: String) {
        // The event carries the type, which can be null, next to the entered password, so the
        // receiver can tell the two flows apart.
        val eventMsg = BusEvent(24).apply {
            data = InputPasswordResultBean(
                type,
                password
            )
        }
        EventBus.getDefault().post(eventMsg)
        closeDialog()
    }

    private fun onCloseClick(view: View) {
        closeDialog()
    }
}
