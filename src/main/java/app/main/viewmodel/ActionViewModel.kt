package app.main.viewmodel

import app.base.apiService
import app.base.request
import app.network.BaseViewModel
import app.network.ObservableData
import com.bridavo.doctor.http.ApiException

/** The doctor's QR card check before the card opens. */
class ActionViewModel : BaseViewModel() {

    /** The card data, the server's ApiException when it refused, or null after any other failure. */
    val qrCodeLiveData by lazy { ObservableData<Any?>() }

    fun loadQrCode() {
        request({ apiService().getClinicQrCode() }, { if (it != null) qrCodeLiveData.value = it.data }) { e ->
            qrCodeLiveData.value = e as? ApiException
            e is ApiException
        }
    }
}
