/*
 * Fetches a doctor's details by id and publishes the UserBean, or null when the response is null,
 * through doctorInfoLiveData.
 */
package app.viewmodel

import app.network.BaseViewModel
import app.network.ObservableData
import app.base.apiService
import app.base.request
import com.bridavo.doctor.bean.mine.UserBean

class DoctorInfoViewModel : BaseViewModel() {

    val doctorInfoLiveData by lazy { ObservableData<UserBean?>() }

    fun getDoctorInfo(id: Long) {
        request({ apiService().getDoctorDetail(id) }, { bean ->
            doctorInfoLiveData.value = bean?.data
        })
    }

}
