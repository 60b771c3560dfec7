/*
 * Submits a DoLoginBean and reports every outcome through one untyped holder, so observers must
 * tell a success payload, an ApiException and the -1 marker apart by type.
 */
package app.viewmodel

import app.network.BaseViewModel
import app.network.ObservableData
import app.base.apiService
import app.base.request
import com.bridavo.doctor.bean.login.DoLoginBean
import com.bridavo.doctor.http.ApiException

class LoginViewModel : BaseViewModel() {

    val loginLiveData by lazy { ObservableData<Any?>() }

    fun doLogin(bean: DoLoginBean) {
        request({ apiService().doLogin(bean) }, {
            it?.let { bean ->
                loginLiveData.value = bean.data
            }
        }, { exception ->
            if (exception is ApiException && exception.status == 20102) {
                loginLiveData.value = exception
                return@request true
            } else {
                loginLiveData.value = -1
            }
            return@request false
        })
    }
}
