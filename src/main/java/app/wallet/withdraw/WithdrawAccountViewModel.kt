/*
 * Wraps three account calls for withdrawals: real-name verification, WeChat binding and WeChat
 * unbinding. Each method builds a HashMap body, sends it through request and posts the response's
 * data into its own lazily created ObservableData. The methods share no state, so call order does
 * not matter.
 */
package app.wallet.withdraw

import app.core.AppHelper
import app.network.BaseViewModel
import app.network.ObservableData
import app.base.apiService
import app.base.request
import com.bridavo.doctor.bean.wallet.WechatBindBean

class WithdrawAccountViewModel : BaseViewModel() {
    val verifyResult by lazy { ObservableData<Any>() }
    val wechatBindResult by lazy { ObservableData<WechatBindBean>() }
    val wechatUnbindResult by lazy { ObservableData<Any>() }
    fun verifyRealName(name: String, idNo: String) {
        val map = HashMap<String, Any>()
        // Unlike the WeChat methods, the doctor id comes from AppHelper, not from the caller.
        map["doctorId"] = AppHelper.getDoctorId()
        map["name"] = name
        map["idNo"] = idNo
        request({
            apiService().verifyRealName(map)
        }, {
            // A null response posts null rather than skipping the update.
            verifyResult.value = it?.data
        })
    }

    fun weChatBind(doctorId: Long, code: String) {
        val map = HashMap<String, Any>()
        map["doctorId"] = doctorId
        map["code"] = code
        request({
            apiService().bindWechat(map)
        }, {
            wechatBindResult.value = it?.data
        })
    }

    fun weChatUnbind(doctorId: Long, code: String) {
        val map = HashMap<String, Any>()
        map["doctorId"] = doctorId
        map["code"] = code

        request({
            apiService().unbindWechat(map)
        }, {
            wechatUnbindResult.value = it?.data
        })
    }
}
