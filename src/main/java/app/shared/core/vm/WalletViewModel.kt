package app.shared.core.vm

import androidx.lifecycle.LiveData
import app.base.apiService
import app.base.request
import app.network.BaseViewModel
import app.network.ObservableData
import com.bridavo.doctor.bean.mine.PrivacyPolicyBean

/** The policy pages (user agreement, privacy policy) by their code. */
class WalletViewModel : BaseViewModel() {

    private val privacyPolicy = ObservableData<PrivacyPolicyBean?>()

    fun privacyPolicyData(): LiveData<PrivacyPolicyBean?> = privacyPolicy

    /** Answers the policy, or null when the request failed. */
    fun requestPrivacyPolicy(code: String) {
        request({ apiService().getPrivacyPolicy(code) }, { privacyPolicy.value = it?.data })
    }
}
