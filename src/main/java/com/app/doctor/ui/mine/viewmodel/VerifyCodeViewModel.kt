package com.app.doctor.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import app.base.apiService
import app.base.request
import app.network.BaseViewModel
import app.network.ObservableData

/** Sends an SMS code of a given type to a phone. */
class VerifyCodeViewModel : BaseViewModel() {
    private val sendCodeData = ObservableData<Any?>()

    /** Non-null once the code was sent. */
    fun sendCodeResult(): LiveData<Any?> = sendCodeData

    fun sendVerifyCode(phone: String, type: Int) {
        request({ apiService().sendSms(hashMapOf("mobilePhone" to phone, "type" to type)) }, {
            sendCodeData.value = it?.data
        })
    }
}
