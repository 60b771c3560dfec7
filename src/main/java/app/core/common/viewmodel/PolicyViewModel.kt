/*
 * Fetches a policy document by code and posts its data, or posts null when the request fails.
 */
package app.core.common.viewmodel

import app.base.apiService
import app.base.request
import app.network.BaseViewModel
import app.network.ObservableData
import com.bridavo.doctor.bean.mine.PrivacyPolicyBean

class PolicyViewModel : BaseViewModel() {

    /**
     * Created on first access, so observers and fetchPolicy share one instance.
     */
    val policyLiveData by lazy { ObservableData<PrivacyPolicyBean?>() }

    fun fetchPolicy(code: String) {
        request({ apiService().getPrivacyPolicy(code) }, {
            policyLiveData.value = it?.data
        })
    }
}
