/*
 * Sends a caller-built map to saveReport and publishes the response's data, or null when the
 * response is null, through reportLiveData.
 */
package app.viewmodel

import app.network.BaseViewModel
import app.network.ObservableData
import app.base.apiService
import app.base.request

class ChatReportViewModel : BaseViewModel() {

    val reportLiveData by lazy { ObservableData<Any?>() }

    fun reportSave(hs: HashMap<String, Any>) {
        request({ apiService().saveReport(hs) }, {
            reportLiveData.value = it?.data
        })
    }

}
