/*
 * Shows the wallet balance and leads to withdrawing or to the withdrawal records. onResume fetches
 * the cash info with a signed request, shows the current cash and keeps the result in cashInfo.
 * Both buttons read cashInfo and do nothing until the first fetch has succeeded. The withdraw
 * button picks its screen by whether the fetch returned a WeChat nickname.
 */
package com.bridavo.doctor.ui.mine

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.common.DoctorSpStore
import app.core.AppHelper
import app.doctor.core.view.ViewClickUtils
import app.http.ApiCallback
import app.net.api.ServiceHolder
import app.net.api.SignUtil
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.bean.wallet.WalletCashInfoBean
import com.bridavo.doctor.common.BaseActivity
import com.bridavo.doctor.common.TitleBarView
import com.bridavo.doctor.ui.wallet.WithdrawActivity
import com.bridavo.doctor.ui.wallet.WithdrawBindWxActivity
import com.bridavo.doctor.ui.wallet.WithdrawDetailActivity
import com.example.sodoctor.R

/**
 * 我的钱包: the balance, withdrawing (to the bound WeChat account, or binding one first) and the withdrawal records.
 * The balance and the nickname are kept where WithdrawActivity reads them.
 */
class MyWalletActivity : BaseActivity() {
    /**
     * Null until a fetch succeeds; a later fetch with an empty body leaves the previous value in
     * place.
     */
    private var cashInfo: WalletCashInfoBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_wallet)
        findViewById<TitleBarView>(R.id.title_bar_view).setOnLeftBtnClickListener { finish() }
        ViewClickUtils.setOnClickListeners(findViewById(R.id.tv_withdraw), findViewById(R.id.tv_withdraw_detail)) {
            val info = cashInfo ?: return@setOnClickListeners
            when (it.id) {
                // A null nickName is read as no bound WeChat account, so the binding screen opens
                // instead of the withdraw form.
                R.id.tv_withdraw -> startActivity(Intent(this,
                    if (info.nickName == null) WithdrawBindWxActivity::class.java else WithdrawActivity::class.java))
                else -> startActivity(Intent(this, WithdrawDetailActivity::class.java)
                    .putExtra("totalWithdrawCash", info.totalWithdrawCash))
            }
        }
    }

    /** Reloaded on every return, so a withdrawal or a (un)binding made on top shows here. */
    override fun onResume() {
        super.onResume()
        val params = hashMapOf<String, Any>(
            "userId" to AppHelper.getDoctorId(), "phone" to AppHelper.getUserPhone(), "utype" to "doctor"
        )
        // Called once the three parameters are in the map, so the signature is added to the
        // complete set that is sent.
        SignUtil.addSignature(params)
        showLoading()
        ServiceHolder.getSecondary().getWalletCashInfo(params).enqueue(object : ApiCallback<WalletCashInfoBean>(lifecycle) {
            override fun onSuccess(baseResponse: BaseResponse<WalletCashInfoBean>?) {
                dismissLoading()
                // Without data the shown balance and cashInfo keep their earlier values.
                val info = baseResponse?.data ?: return
                cashInfo = info
                DoctorSpStore.getSpDoctor().put("withdraw_current_cash", info.currentCash)
                // The nickname is stored only when present; a nickname stored earlier is not
                // removed when none comes back.
                info.nickName?.let { DoctorSpStore.getSpDoctor().put("WeChat_NickName", it) }
                findViewById<TextView>(R.id.tv_current_cash).text = info.currentCash
            }
        })
    }
}
