/*
 * Loads the import QR code data for the signed-in doctor and posts it to importQrCodeLiveData.
 */
package app.qrcode.viewmodel

import app.network.BaseViewModel
import app.network.ObservableData
import app.base.apiService
import app.base.request
import app.core.AppHelper
import com.bridavo.doctor.bean.mine.ImportQRCodeBean

class ImportQrCodeViewModel : BaseViewModel() {

    val importQrCodeLiveData by lazy { ObservableData<ImportQRCodeBean>() }

    fun loadImportQrCode() {
        val paramMap = HashMap<String, Any>()
        // When the user has no organizationId, the string "1" is sent in its place.
        paramMap["orgId"] = AppHelper.getUser().organizationId ?: "1"
        paramMap["doctorId"] = AppHelper.getDoctorId()
        request({
            apiService().getImportQrCode(paramMap)
        }, {
            importQrCodeLiveData.value = it?.data
        })
    }

}
