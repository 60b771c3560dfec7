/*
 * Each load writes into a private ObservableData that is exposed only as read-only LiveData, so
 * screens can observe the values but not post them. getSettingLiveData and passwordSettingData
 * return the same source, and checkPasswordSetting only calls loadSetting, so either name reaches
 * one stream. Passwords are sent as the MD5 hex that ViewClickUtils.encryptPassword produces,
 * never as plain text.
 */
package app.mine.viewmodel

import androidx.lifecycle.LiveData
import app.base.apiService
import app.base.request
import app.core.AppHelper
import app.doctor.core.view.ViewClickUtils
import app.network.BaseViewModel
import app.network.ObservableData
import com.bridavo.doctor.bean.password.CheckPasswordSettingResp
import com.bridavo.doctor.bean.wallet.WechatBindStatusBean
import com.bridavo.doctor.http.ApiException

/** The Mine tab's password and wallet calls (MineFragment, PasswordManagerActivity, SetupWithdrawalPasswordActivity). */
class MineViewModel : BaseViewModel() {
    private val settingData = ObservableData<CheckPasswordSettingResp?>()
    private val wechatBindData = ObservableData<WechatBindStatusBean?>()
    private val payPasswordData = ObservableData<Any?>()
    /**
     * Holds either reply data or an ApiException, so observers have to check the type.
     */
    private val walletVerify = ObservableData<Any?>()

    fun getSettingLiveData(): LiveData<CheckPasswordSettingResp?> = settingData

    fun passwordSettingData(): LiveData<CheckPasswordSettingResp?> = settingData

    fun getWechatBindLiveData(): LiveData<WechatBindStatusBean?> = wechatBindData

    fun payPasswordResult(): LiveData<Any?> = payPasswordData

    /** The reply of verifyWalletPassword: its data on success, the ApiException on a refusal, null otherwise. */
    fun walletVerifyData(): LiveData<Any?> = walletVerify

    fun loadSetting() {
        request({ apiService().checkPasswordSetting() }, { settingData.value = it?.data })
    }

    fun checkPasswordSetting() = loadSetting()

    fun getWechatBindStatus() {
        request({ apiService().getWechatBindStatus(hashMapOf("doctorId" to AppHelper.getDoctorId())) }, {
            wechatBindData.value = it?.data
        })
    }

    fun setPayPassword(password: String, type: String) {
        // type is passed to the server unchanged.
        val params = hashMapOf<String, Any>("password" to ViewClickUtils.encryptPassword(password), "type" to type)
        request({ apiService().setWalletPassword(params) }, { payPasswordData.value = it?.data })
    }

    /** A wrong password (status 20101) is left to the caller, which asks again; other refusals are also toasted. */
    fun verifyWalletPassword(password: String) {
        val params = hashMapOf<String, Any>("password" to ViewClickUtils.encryptPassword(password))
        request({ apiService().checkWalletPassword(params) }, { walletVerify.value = it?.data }, {
            // The exception object itself is posted, so the observer can read its status.
            if (it is ApiException) walletVerify.value = it
            // Returns true only for an ApiException with status 20101; any other status, or an
            // error that is not an ApiException, returns false.
            it is ApiException && it.status == 20101
        })
    }
}
