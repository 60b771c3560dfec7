/*
 * Binds the doctor's WeChat account for withdrawals. The button sends a WeChat authorization
 * request, and the event with code 12 carries the returned code to
 * WithdrawAccountViewModel.weChatBind together with the doctor id. A successful bind stores the
 * nickname and moves on to setting a withdrawal password.
 */
package com.bridavo.doctor.ui.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.core.AppHelper
import app.common.DoctorSpStore
import app.wallet.withdraw.WithdrawAccountViewModel
import app.doctor.core.view.ViewClickUtils
import com.bridavo.doctor.bean.wallet.WechatBindBean
import com.bridavo.doctor.common.BaseVmActivity
import com.bridavo.doctor.databinding.ActivityWithdrawBindWxBinding
import com.bridavo.doctor.wxapi.WXEntryActivity

class WithdrawBindWxActivity : BaseVmActivity<ActivityWithdrawBindWxBinding, WithdrawAccountViewModel>() {

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityWithdrawBindWxBinding {
        return ActivityWithdrawBindWxBinding.inflate(layoutInflater)
    }

    override fun onViewClicked() {
        super.onViewClicked()
        ViewClickUtils.setOnClickListeners(binding.tvGoBind) {
            WXEntryActivity.sendAuthRequest(it.context, AppHelper.wxApi, false)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener {
            finish()
        }

        registerEventHandler {
            // 12: WeChat authorization code received
            if (it.code == 12) {
                showLoading()
                val code = it.data.toString()
                viewModel.weChatBind(AppHelper.getDoctorId(), code)
            }
        }
    }

    override fun initView() {
        viewModel.wechatBindResult.observe(this) { bean: WechatBindBean? ->
            dismissLoading()
            // A null result only hides the loading dialog and leaves this screen open. Otherwise
            // the nickname is saved under the key WithdrawActivity reads for its account label,
            // and this screen is replaced by the password setup screen.
            bean?.let {
                DoctorSpStore.getSpDoctor().put("WeChat_NickName", it.nickName)

                startActivity(Intent(this, SetupWithdrawalPasswordActivity::class.java))
                finish()
            }
        }
    }
}
