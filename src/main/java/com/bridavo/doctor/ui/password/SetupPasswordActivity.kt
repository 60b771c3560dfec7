/*
 * Sets the login password or another password type from one form. On confirm the fields are
 * checked in a fixed order and the first failure shows a toast. When all checks pass, the
 * passwords are encrypted and the request goes to the login endpoint for "login" or to the wallet
 * endpoint, with the type, for any other type. The screen closes only after a non-null result.
 */
package com.bridavo.doctor.ui.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import app.base.apiService
import app.base.request
import app.common.ToastHelper
import app.doctor.core.view.ViewClickUtils
import app.network.BaseViewModel
import com.bridavo.doctor.common.BaseActivity
import com.bridavo.doctor.common.TitleBarView
import com.example.sodoctor.R

/**
 * Sets a password of the given type ("login", "wallet", "pay"). With isOldPassword false the current
 * password is asked for too (a change); with true only the new one, twice (first setting, or a reset
 * after the SMS check, which passes the phone).
 */
class SetupPasswordActivity : BaseActivity() {

    companion object {
        fun start(context: Context, isOldPassword: Boolean, type: String?, phone: String? = null) {
            context.startActivity(
                Intent(context, SetupPasswordActivity::class.java)
                    .putExtra("isOldPassword", isOldPassword)
                    .putExtra("type", type)
                    .putExtra("phone", phone)
            )
        }
    }

    /**
     * Runs the request off the click handler and hands the result back to the callback below.
     */
    private val viewModel: BaseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setup_password)
        // Without a type extra the screen sets the login password.
        val type = intent.getStringExtra("type") ?: "login"
        val phone = intent.getStringExtra("phone")
        // isOldPassword defaults to true, so the current-password field appears only when the
        // caller passes false.
        val askOld = !intent.getBooleanExtra("isOldPassword", true)
        val etOld = findViewById<EditText>(R.id.et_old_password)
        val etNew = findViewById<EditText>(R.id.et_password)
        val etAgain = findViewById<EditText>(R.id.et_password_again)
        etOld.visibility = if (askOld) View.VISIBLE else View.GONE
        findViewById<TitleBarView>(R.id.title_bar_view).setOnLeftBtnClickListener { finish() }
        ViewClickUtils.setOnClickListeners(findViewById(R.id.tv_confirm)) {
            val password = etNew.text.toString()
            when {
                // Each check shows the field's own hint as its message.
                askOld && etOld.text.isBlank() -> ToastHelper.show(etOld.hint.toString())
                // At least 6 characters: "12345" is rejected and "123456" passes.
                password.length < 6 -> ToastHelper.show(etNew.hint.toString())
                password != etAgain.text.toString() -> ToastHelper.show("两次输入的密码不一致")
                else -> {
                    val params = hashMapOf<String, Any>("password" to ViewClickUtils.encryptPassword(password))
                    // The phone is sent only when the caller passed one, as on the reset path.
                    phone?.let { params["phone"] = it }
                    // The current password is encrypted the same way as the new one and sent as
                    // oldPassword.
                    if (askOld) params["oldPassword"] = ViewClickUtils.encryptPassword(etOld.text.toString())
                    showLoading()
                    viewModel.request({
                        // The type is added only on the wallet path, for example "pay"; the login
                        // request carries no type.
                        if (type == "login") apiService().setLoginPassword(params)
                        else apiService().setWalletPassword(params.apply { put("type", type) })
                    }, {
                        dismissLoading()
                        // A null result hides the loading dialog and keeps the form open, so it
                        // can be submitted again.
                        if (it != null) {
                            ToastHelper.show("密码设置成功")
                            finish()
                        }
                    })
                }
            }
        }
    }
}
