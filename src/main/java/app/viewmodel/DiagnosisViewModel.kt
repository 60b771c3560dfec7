/*
 * Loads a consultation order's detail and receives a consultation by order number, each publishing
 * its response data through its own lazily created holder, so observers see the two results
 * separately.
 */
package app.viewmodel

import app.network.BaseViewModel
import app.network.ObservableData
import app.base.apiService
import app.base.request
import com.bridavo.doctor.bean.ask.ReceiveAskRespBean
import app.core.DiagnosisOrderBundle

class DiagnosisViewModel : BaseViewModel() {

    // 问诊详情
    val askDetailLiveData by lazy { ObservableData<DiagnosisOrderBundle?>() }

    fun getAskDetail(orderNo: String) {
        request({ apiService().getAssembleDetail(orderNo) }, {
            askDetailLiveData.value = it?.data
        })
    }

    // 接诊
    val receiveAskLiveData by lazy { ObservableData<ReceiveAskRespBean?>() }
    /**
     * The server call gets a map whose only entry is orderNo; a null response leaves null in
     * receiveAskLiveData.
     */
    fun receiveAsk(orderNo: String) {
        val hs = HashMap<String, Any>()
        hs["orderNo"] = orderNo
        request({ apiService().receiveAsk(hs) }, {
            receiveAskLiveData.value = it?.data
        })
    }

}
