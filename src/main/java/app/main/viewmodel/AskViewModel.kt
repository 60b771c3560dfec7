/*
 * Fetches the current doctor's home state into homeStateLiveData, which gets null when there is no
 * reply data.
 */
package app.main.viewmodel

import app.base.apiService
import app.base.request
import app.core.AppHelper
import app.network.BaseViewModel
import app.network.ObservableData
import com.bridavo.doctor.bean.ask.HomeStateBean

class AskViewModel : BaseViewModel() {

    val homeStateLiveData by lazy { ObservableData<HomeStateBean?>() }

    fun loadHomeState() {
        request({ apiService().getHomeState(AppHelper.getDoctorId()) }, {
            homeStateLiveData.value = it?.data
        })
    }
}
