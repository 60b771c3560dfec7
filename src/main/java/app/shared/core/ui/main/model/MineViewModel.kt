package app.shared.core.ui.main.model

import androidx.lifecycle.LiveData
import app.network.BaseViewModel
import app.network.ObservableData
import com.bridavo.doctor.bean.password.CheckPasswordSettingResp

/** Shell so the Mine tab compiles: the wallet row's checks belong to [WALLET], which writes them. */
class MineViewModel : BaseViewModel() {

    private val passwordSetting = ObservableData<CheckPasswordSettingResp?>()
    private val walletVerify = ObservableData<Any?>()

    fun passwordSettingData(): LiveData<CheckPasswordSettingResp?> = passwordSetting

    fun walletVerifyData(): LiveData<Any?> = walletVerify

    fun checkPasswordSetting() {
        passwordSetting.value = null
    }

    fun verifyWalletPassword(password: String?) {
        walletVerify.value = null
    }
}
