package app.core.ui.account.password

import app.base.apiService
import app.base.request
import app.network.BaseViewModel
import app.network.ObservableData

/** Sends and checks the SMS code that lets a forgotten password be set again. */
class ForgetPasswordViewModel : BaseViewModel() {

    /** Non-null once the code was sent. */
    val sendCodeResult by lazy { ObservableData<Any?>() }

    /** Non-null once the code was accepted. */
    val verifyResult by lazy { ObservableData<Any?>() }

    fun sendCode(phone: String, type: Int) {
        request({ apiService().sendSms(hashMapOf("mobilePhone" to phone, "type" to type)) }, {
            sendCodeResult.value = it?.data
        })
    }

    fun verifyCode(phone: String, code: String, type: Int) {
        request({ apiService().validateSms(hashMapOf("mobilePhone" to phone, "code" to code, "type" to type)) }, {
            verifyResult.value = it?.data
        })
    }
}
