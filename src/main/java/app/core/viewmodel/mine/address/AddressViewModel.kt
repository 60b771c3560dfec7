/*
 * Each call sends one request and puts the reply into its own observable, so a screen observes
 * only the results it uses. add and update write the current doctor id into the caller's map,
 * which changes that map. delete and setDefault build a new map.
 */
package app.core.viewmodel.mine.address

import app.base.apiService
import app.base.request
import app.core.AppHelper
import app.network.BaseViewModel
import app.network.ObservableData
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.bean.address.AddressListBean

/** The doctor's shipping addresses. Each result is the server's reply, or null when it failed. */
class AddressViewModel : BaseViewModel() {

    /**
     * Each observable is created on first access.
     */
    val addressList by lazy { ObservableData<BaseResponse<List<AddressListBean>>?>() }
    val addResult by lazy { ObservableData<Any?>() }
    val updateResult by lazy { ObservableData<Any?>() }
    val deleteResult by lazy { ObservableData<Any?>() }
    val setDefaultResult by lazy { ObservableData<Any?>() }

    fun loadList(pageNo: Int) {
        // Asks for pages of PAGE_SIZE entries; pageNo is passed through unchanged.
        val params = hashMapOf<String, Any>("doctorId" to AppHelper.getDoctorId(), "pageNo" to pageNo, "pageSize" to PAGE_SIZE)
        request({ apiService().listAddresses(params) }, { addressList.value = it })
    }

    fun add(params: HashMap<String, Any>) {
        // Replaces any doctorId the caller already put in the map.
        params["doctorId"] = AppHelper.getDoctorId()
        request({ apiService().addAddress(params) }, { addResult.value = it })
    }

    fun update(params: HashMap<String, Any>) {
        params["doctorId"] = AppHelper.getDoctorId()
        request({ apiService().editAddress(params) }, { updateResult.value = it })
    }

    fun delete(id: Int?) {
        request({ apiService().deleteAddress(idParams(id)) }, { deleteResult.value = it })
    }

    fun setDefault(id: Int?) {
        request({ apiService().setDefaultAddress(idParams(id)) }, { setDefaultResult.value = it })
    }

    /**
     * With a null id the map carries only doctorId, so delete(null) sends {doctorId} alone.
     */
    private fun idParams(id: Int?): HashMap<String, Any> =
        hashMapOf<String, Any>("doctorId" to AppHelper.getDoctorId()).apply { id?.let { put("id", it) } }

    companion object {
        const val PAGE_SIZE = 10
    }
}
