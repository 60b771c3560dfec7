/*
 * Takes an amount to withdraw to WeChat, checks it, and has WithdrawViewModel perform the
 * withdrawal once a pay password is entered. Pressing withdraw checks a stored password flag and
 * the amount range, then opens InputPayPasswordActivity. Its result comes back as an event with
 * code 24 and triggers walletWithdraw. The withdrawResult observer then closes the screen on
 * success.
 */
package com.bridavo.doctor.ui.wallet

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import app.common.DoctorSpStore
import app.common.ToastHelper
import app.wallet.withdraw.WithdrawViewModel
import app.doctor.core.view.ViewClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.example.sodoctor.R
import com.bridavo.doctor.bean.password.InputPasswordResultBean
import com.bridavo.doctor.common.BaseVmActivity
import com.bridavo.doctor.databinding.ActivityWithdrawBinding
import com.bridavo.doctor.ui.password.InputPayPasswordActivity
import com.blankj.utilcode.util.ColorUtils
import java.math.BigDecimal

class WithdrawActivity : BaseVmActivity<ActivityWithdrawBinding, WithdrawViewModel>() {

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityWithdrawBinding {
        return ActivityWithdrawBinding.inflate(layoutInflater)
    }

    override fun onViewClicked() {
        ViewClickUtils.setOnClickListeners(binding.tvUnbind, binding.tvWithdrawAllAmount, binding.tvWithdraw) {
            when (it) {
                binding.tvUnbind -> {
                    startActivity(Intent(this, WXUnbindActivity::class.java))
                }
                binding.tvWithdrawAllAmount -> {
                    binding.etWithdrawAmount.setText(currentCash)
                }
                binding.tvWithdraw -> {
                    // Without the stored flag no amount check runs: the user is sent to set a
                    // password first and must press withdraw again afterwards.
                    val haveWithdrawPwd = DoctorSpStore.getSpDoctor().getBoolean("have_withdraw_pwd", false)
                    if (!haveWithdrawPwd) {
                        startActivity(Intent(this, SetupWithdrawalPasswordActivity::class.java))
                        return@setOnClickListeners
                    }
                    val amount = binding.etWithdrawAmount.text.toString()
                    if (amount.isBlank()) {
                        ToastHelper.show("请输入提现金额")
                        return@setOnClickListeners
                    }

                    // Text that is not a number, such as a lone ".", becomes zero here, so it
                    // falls into the minimum-amount message below.
                    val amountValue = amount.toBigDecimalOrNull() ?: BigDecimal(0)
                    // The < and > operators use compareTo, so scale is ignored and "5000.00"
                    // equals 5000 and passes. BigDecimal(0.3) holds the double value just below
                    // 0.3, so an input of exactly "0.3" passes while "0.29" is rejected.
                    if (amountValue < BigDecimal(0.3)) {
                        ToastHelper.show("提现到微信零钱，最低金额为0.3元，已低于最小额度，请重新输入")
                        return@setOnClickListeners
                    }
                    if (amountValue > BigDecimal(5000)) {
                        ToastHelper.show("提现到微信零钱，最高金额为5000元，已超最大额度，请重新输入")
                        return@setOnClickListeners
                    }

                    InputPayPasswordActivity.navigator.start(this, PAY_TYPE)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener {
            finish()
        }
        val wxName = DoctorSpStore.getSpDoctor().getString("WeChat_NickName")
        binding.tvAccountName.text = "提现到微信 ： %s".format(wxName)

        SpanUtils.with(binding.tvWithdrawAllAmount).append("余额：¥%s，".format(currentCash)).append("全部提现")
            .setForegroundColor(ColorUtils.getColor(R.color.color_1864E1)).create()

        binding.etWithdrawAmount.addTextChangedListener(AmountTextWatcher(binding))

        registerEventHandler {
            // 24: result of the pay password input
            if (it.code == 24) {
                val data = it.data
                // Only results tagged PAY_TYPE start a withdrawal; other password results are
                // ignored here.
                if (data is InputPasswordResultBean) {
                    if (data.type == PAY_TYPE) {
                        val amount = binding.etWithdrawAmount.text.toString()
                        // The amount is parsed again from the field when the result arrives, not
                        // carried over from the checks in onViewClicked.
                        val amountValue = BigDecimal(amount)
                        showLoading()
                        viewModel.walletWithdraw(amountValue, data.password)
                    }
                }
            }
        }
    }

    override fun initView() {
        viewModel.withdrawResult.observe(this) {
            dismissLoading()
            it?.let {
                // 200 shows success and closes the screen, -1 shows nothing, and any other value
                // is shown as its number in a toast; a null result only hides the loading dialog.
                if (it == 200) {
                    ToastHelper.show("提现成功，请注意查收到账情况")
                    finish()
                } else if (it != -1) {
                    ToastHelper.show(it.toString())
                }
            }
        }
    }

    /**
     * Read from preferences once, on first use, and reused by both the balance label and
     * withdraw-all.
     */
    private val currentCash by lazy {
        DoctorSpStore.getSpDoctor().getString("withdraw_current_cash")
    }

    companion object {
        const val PAY_TYPE = "pay"
    }

    /**
     * Trims the amount field as it is typed: "00" becomes "0", and a third digit after the decimal
     * point is dropped, so "12.345" becomes "12.34". Each setText fires this watcher again; the
     * second pass sees valid text and changes nothing, and the cursor is moved to the end after
     * each trim.
     */
    private class AmountTextWatcher(private val binding: ActivityWithdrawBinding) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            s?.let {
                if (s.toString() == "00") {
                    binding.etWithdrawAmount.setText(s.delete(s.length - 1, s.length))
                    binding.etWithdrawAmount.setSelection(binding.etWithdrawAmount.text.length)
                }
                if (s.contains(".") && s.split(".")[1].length > 2) {
                    binding.etWithdrawAmount.setText(s.delete(s.length - 1, s.length))
                    binding.etWithdrawAmount.setSelection(binding.etWithdrawAmount.text.length)
                }
            }
        }
    }
}
