/*
 * Requests one page of followed patients for the doctor id from AppHelper and publishes that page
 * through attentionLiveData, replacing whatever page was stored before.
 */
package app.viewmodel

import app.core.AppHelper
import app.network.BaseViewModel
import app.network.ObservableData
import app.base.apiService
import app.base.request
import app.core.ui.PageResult
import com.bridavo.doctor.bean.patient.AttentionPatientBean

class AttentionMeViewModel : BaseViewModel() {

    val attentionLiveData by lazy { ObservableData<PageResult<AttentionPatientBean>?>() }

    /**
     * pageSize is fixed, so selectByFollow(3) sends pageNo 3 with pageSize 10; a null response
     * stores null.
     */
    fun selectByFollow(pageNo: Int) {
        val hs = HashMap<String, Any>()
        hs["pageNo"] = pageNo
        hs["pageSize"] = 10
        hs["followId"] = AppHelper.getDoctorId()
        request({ apiService().listFollowedPatients(hs) }, {
            attentionLiveData.value = it?.data
        })
    }
}
