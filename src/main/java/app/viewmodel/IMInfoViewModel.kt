/*
 * Fetches IM user info for a user id and user type and publishes it, or null for a null response,
 * through imInfoLiveData; each call overwrites the last value.
 */
package app.viewmodel

import app.network.BaseViewModel
import app.network.ObservableData
import app.base.apiService
import app.base.request
import com.bridavo.doctor.bean.main.ImUserInfoBean

class IMInfoViewModel : BaseViewModel() {

    val imInfoLiveData by lazy { ObservableData<ImUserInfoBean?>() }

    fun getImInfo(userId: Long, userType: String) {
        request({ apiService().getImUserInfo(userId, userType) }, { bean ->
            imInfoLiveData.value = bean?.data
        })
    }

}
