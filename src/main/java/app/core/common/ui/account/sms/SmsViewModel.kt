package app.core.common.ui.account.sms

import app.base.apiService
import app.base.request
import app.network.BaseViewModel
import app.network.ObservableData

class SmsViewModel : BaseViewModel() {

    /** Non-null once the server accepted the request; null when sending failed. */
    val smsLiveData by lazy { ObservableData<Any?>() }

    fun sendSms(mobilePhone: String, type: Int) {
        request({ apiService().sendSms(hashMapOf("mobilePhone" to mobilePhone, "type" to type)) }, {
            smsLiveData.value = it?.data
        })
    }
}
