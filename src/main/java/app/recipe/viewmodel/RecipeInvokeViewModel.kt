/*
 * Asks the server to invoke a programme, either from a map the caller builds or from an id and
 * type plus the current user's organization code. Each response's data is written to its own
 * lazily created ObservableData, read through the two getters.
 */
package app.recipe.viewmodel

import app.core.AppHelper
import app.network.BaseViewModel
import app.network.ObservableData
import app.base.apiService
import app.base.request
import com.bridavo.doctor.bean.recipe.InvokePlatformProgrammeBean
import com.bridavo.doctor.bean.recipe.InvokerProgrammeBean

open class RecipeInvokeViewModel : BaseViewModel() {

    private val invokerProgrammeLiveData by lazy {
        ObservableData<InvokerProgrammeBean>()
    }

    private val invokePlatformProgrammeLiveData by lazy {
        ObservableData<InvokePlatformProgrammeBean>()
    }

    fun getInvokePlatformProgramme(): ObservableData<InvokePlatformProgrammeBean> {
        return invokePlatformProgrammeLiveData
    }

    fun getInvokerProgramme(): ObservableData<InvokerProgrammeBean> {
        return invokerProgrammeLiveData
    }

    fun invokePlatformProgrammeForZY(map: HashMap<String, Any?>) {
        request({
            apiService().invokePlatformProgramme(map)
        }) {
            getInvokePlatformProgramme().update(it?.data)
        }
    }

    fun invokerProgrammeForZY(id: Any?, type: String) {
        val map = HashMap<String, Any?>()
        // If getUser() returns null, the key is stored with a null value rather than left out, so
        // the map always has all three keys.
        map["organizationCode"] = AppHelper.getUser()?.organizationCode
        map["id"] = id
        map["type"] = type
        request({
            apiService().invokeProgramme(map)
        }) {
            getInvokerProgramme().update(it?.data)
        }
    }
}
