package app.main.viewmodel

import app.base.apiService
import app.base.request
import app.network.BaseViewModel
import app.network.ObservableData
import com.bridavo.doctor.http.ApiException

class ActionViewModel : BaseViewModel() {

    /** The doctor's clinic QR code, or the ApiException the server answered with; null on other failures. */
    val qrCodeLiveData by lazy { ObservableData<Any?>() }

    fun loadQrCode() {
        request({ apiService().getClinicQrCode() }, {
            if (it != null) {
                qrCodeLiveData.value = it.data
            }
        }, { e ->
            qrCodeLiveData.value = if (e is ApiException) e else null
            e is ApiException
        })
    }
}
