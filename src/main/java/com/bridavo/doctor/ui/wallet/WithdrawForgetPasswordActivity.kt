package com.bridavo.doctor.ui.wallet

import android.app.Activity
import android.os.Bundle
import com.bridavo.doctor.ui.password.ForgetPasswordActivity

/** Forgotten withdrawal password: the SMS reset of ForgetPasswordActivity for type "pay". */
class WithdrawForgetPasswordActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ForgetPasswordActivity.navigator.start(this, "pay")
        finish()
    }
}
