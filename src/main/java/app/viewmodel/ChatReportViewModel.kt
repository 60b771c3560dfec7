package app.viewmodel

import app.base.BaseViewModel
import app.base.ObservableData
import app.base.apiService
import app.base.request

class ChatReportViewModel : BaseViewModel() {

    val reportLiveData by lazy { ObservableData<Any?>() }

    /**
     * The caller's map is sent unchanged; observers receive the raw data, possibly null.
     */
    fun reportSave(hs: HashMap<String, Any>) {
        request({ apiService().saveReport(hs) }, {
            reportLiveData.value = it?.data
        })
    }

}
