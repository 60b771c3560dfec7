/*
 * Loads paged wallet balance details and submits withdrawals for the current doctor.
 * getCashBalanceList signs its query and posts the whole response to balanceDetailResult.
 * walletWithdraw encrypts the password and reports every outcome through withdrawResult, whose
 * value type differs by outcome.
 */
package app.wallet.withdraw

import app.core.AppHelper
import app.doctor.core.view.ViewClickUtils
import app.network.BaseViewModel
import app.network.ObservableData
import app.base.apiService
import app.base.request
import app.base.walletApi
import app.net.api.SignUtil
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.bean.wallet.WalletBalanceDetailBean
import com.bridavo.doctor.http.ApiException
import com.blankj.utilcode.util.LogUtils
import java.math.BigDecimal

class WithdrawViewModel : BaseViewModel() {
    val balanceDetailResult by lazy { ObservableData<BaseResponse<WalletBalanceDetailBean>>() }
    val withdrawResult by lazy { ObservableData<Any>() }

    fun getCashBalanceList(pageNo:Int) {
        val map = HashMap<String, Any>()
        map["userId"] = AppHelper.getDoctorId()
        map["phone"] = AppHelper.getUserPhone()
        map["utype"] = "doctor"
        map["pageNo"] = pageNo
        // Page size is fixed at 20, so callers only advance pageNo.
        map["pageSize"] = 20

        // Signing comes after every field is set, so the signer sees the complete map.
        SignUtil.addSignature(map)

        request({
            walletApi().listWalletBalanceDetails(map)
        }, {
            balanceDetailResult.value = it
        })
    }

    fun walletWithdraw(price: BigDecimal, pwd: String) {
        val map = HashMap<String, Any>()
        map["doctorId"] = AppHelper.getDoctorId()
        map["price"] = price
        // Only the encrypted form of the password goes into the request body.
        map["password"] = ViewClickUtils.encryptPassword(pwd)

        request({
            apiService().withdraw(map)
        }, {
            it?.let {
                // Success posts the Int 200, and a failure posts either the server message or -1,
                // so observers must check the value's type.
                withdrawResult.value = 200
            }
        }, {
            // The returned Boolean is handed back to request.
            return@request when (it) {
                is ApiException -> {
                    LogUtils.a("提现失败", it.msg, it.status)
                    withdrawResult.value = it.msg
                    true
                }
                else -> {
                    withdrawResult.value = -1
                    false
                }
            }
        })
    }
}
