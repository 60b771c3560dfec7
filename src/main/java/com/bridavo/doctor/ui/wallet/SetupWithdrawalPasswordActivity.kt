/*
 * Collects a withdrawal password twice and, once the entries are confirmed, sends the first entry
 * to MineViewModel to set it as the pay password. The first finished entry is kept in
 * firstPassword and the input is cleared for a confirm step. Each later entry is compared with it,
 * which shows or hides the mismatch note and enables or disables the confirm button. A non-null
 * result records the flag in DoctorSpStore and closes the screen.
 */
package com.bridavo.doctor.ui.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import app.doctor.core.view.ViewClickUtils
import app.mine.viewmodel.MineViewModel
import app.wallet.withdraw.WithdrawAccountViewModel
import app.common.DoctorSpStore
import com.blankj.utilcode.util.ColorUtils
import com.example.sodoctor.R
import com.bridavo.doctor.common.BaseVmActivity
import com.bridavo.doctor.databinding.ActivitySetupWithdrawalPasswordBinding

class SetupWithdrawalPasswordActivity :
    BaseVmActivity<ActivitySetupWithdrawalPasswordBinding, WithdrawAccountViewModel>() {
    private val mineViewModel: MineViewModel by viewModels()
    private var firstPassword = ""
    /**
     * True only when the launching intent carries a non-blank "enter_type" extra, which swaps the
     * close icon for a back arrow.
     */
    private var hasEnterType: Boolean = false // 返回关闭界面

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivitySetupWithdrawalPasswordBinding {
        return ActivitySetupWithdrawalPasswordBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // A null result only hides the loading indicator and leaves the screen open.
        mineViewModel.payPasswordResult().observe(this) {
            dismissLoading()
            it?.let {
                // 保存已经设置密码的标志
                DoctorSpStore.getSpDoctor().put("have_withdraw_pwd", true)
                finish()
            }
        }
    }

    override fun onViewClicked() {
        ViewClickUtils.setOnClickListeners(binding.tvConfirm) {
            // 请求设置提现支付密码
            showLoading()
            // Only the first entry is sent; the second entry just gates the button.
            mineViewModel.setPayPassword(firstPassword, "pay")
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorUtils.getColor(R.color.colorWhite))
        hasEnterType = !intent.getStringExtra("enter_type").isNullOrBlank()
        //如果有跳转界面的原因需要改变返回样式
        if (hasEnterType) {
            binding.ivClose.setImageResource(R.drawable.icon_title_back)
        }
        binding.ivClose.setOnClickListener { finish() }
        binding.payPassInputView.setOnFinishListener {
            // 密码输入完成
            if (firstPassword.isBlank()) {
                // 第一次设置密码，需要再次输入支付密码
                binding.payPassInputView.clearPassword() // 清楚密码
                firstPassword = it
                binding.tvPasswordTitle.text = "再次输入提现密码"
                binding.tvPasswordHint.text = "确认提现密码"
                binding.tvConfirm.visibility = View.VISIBLE
            } else {
                // 第二次绑定密码，需要验证两次密码是否一致
                if (it == firstPassword) {
                    binding.tvDifferentPasswords.visibility = View.INVISIBLE
                    binding.tvConfirm.isEnabled = true
                } else {
                    binding.tvDifferentPasswords.visibility = View.VISIBLE
                    binding.tvConfirm.isEnabled = false
                }
            }
        }

        binding.payPassKeyBoardView.setOnKeyClickListener(KeyClickListener(binding))
    }
}
