/*
 * Shows whether the login, wallet and withdrawal passwords are set, and sends each row to the
 * screen that sets or changes that password. On every onResume the activity shows loading and asks
 * MineViewModel for the settings. The settings observer caches the reply in settingResp and
 * relabels the rows, and click handling reads that cache. The withdrawal row takes a detour when
 * no pay password exists: it requests the WeChat bind status, and the second observer picks the
 * next screen from that answer.
 */
package com.bridavo.doctor.ui.password

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.bridavo.doctor.bean.password.CheckPasswordSettingResp
import com.bridavo.doctor.bean.wallet.WechatBindStatusBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityPasswordManagerBinding
import com.bridavo.doctor.ui.wallet.SetupWithdrawalPasswordActivity
import com.bridavo.doctor.ui.wallet.WithdrawBindWxActivity
import com.blankj.utilcode.util.ActivityUtils
import app.doctor.core.view.ViewClickUtils
import app.mine.viewmodel.MineViewModel

/**
 * 密码管理
 ****/
class PasswordManagerActivity : BaseVBActivity<ActivityPasswordManagerBinding>() {
    private val viewModel by viewModels<MineViewModel>()
    /**
     * Stays null until the first settings reply arrives, so taps on any row do nothing until then.
     */
    private var settingResp: CheckPasswordSettingResp? = null

    override fun initView() {
        super.initView()
        // A flag counts as set only when it is exactly true, so a null or false flag shows 去设置.
        viewModel.getSettingLiveData().observe(this) { resp ->
            dismissLoading()
            resp?.let { setting ->
                this.settingResp = setting
                binding.tvSetWithdrawPw.text = if (setting.pay == true) "去修改" else "去设置"
                binding.tvSetWalletPw.text = if (setting.wallet == true) "去修改" else "去设置"
                binding.tvSetLoginPw.text = if (setting.login != true) "去设置" else "去修改"
            }
        }
        // Fires only after the withdrawal row was tapped with no pay password set. An unbound
        // account goes to WeChat binding first, and a bound one goes straight to withdrawal
        // password setup.
        viewModel.getWechatBindLiveData().observe(this) { resp ->
            dismissLoading()
            if (resp != null) {
                if (!resp.weChatBind) {
                    ActivityUtils.startActivity(WithdrawBindWxActivity::class.java)
                } else {
                    startActivity(
                        Intent(
                            this,
                            SetupWithdrawalPasswordActivity::class.java
                        )
                    )
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener {
            finish()
        }
    }

    /**
     * Loading here, rather than once in initView, refreshes the labels after the user returns from
     * a setup screen.
     */
    override fun onResume() {
        super.onResume()
        showLoading()
        viewModel.loadSetting()
    }

    override fun onViewClicked() {
        ViewClickUtils.setOnClickListeners(
            binding.tvSetLoginPw,
            binding.tvSetWalletPw,
            binding.tvSetWithdrawPw
        ) { v ->
            settingResp?.let {
                when (v) {
                    binding.tvSetLoginPw -> {
                        // isOldPassword is the negation of the flag: login = true passes false,
                        // and login = null passes true.
                        SetupPasswordActivity.start(
                            this,
                            isOldPassword = it.login != true,
                            type = "login"
                        )
                    }

                    binding.tvSetWalletPw -> {
                        SetupPasswordActivity.start(
                            this,
                            isOldPassword = it.wallet != true,
                            type = "wallet"
                        )
                    }

                    binding.tvSetWithdrawPw -> {
                        if (it.pay != true) {
                            // 先查询微信绑定状态
                            showLoading()
                            viewModel.getWechatBindStatus()
                        } else {
                            // This branch runs only when pay is true, so isOldPassword is always
                            // passed as false here.
                            SetupPasswordActivity.start(
                                this,
                                isOldPassword = it.pay != true,
                                type = "pay"
                            )
                        }
                    }
                }
            }
        }
    }
}
