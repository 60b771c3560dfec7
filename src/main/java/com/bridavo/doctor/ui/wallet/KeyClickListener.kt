/*
 * Connects the withdrawal-password screen's keypad to its PayPassInputView. A digit is appended
 * and delete removes the last one, and the input view's own limit and finish callback still apply.
 */
package com.bridavo.doctor.ui.wallet

import com.bridavo.doctor.databinding.ActivitySetupWithdrawalPasswordBinding
import com.bridavo.doctor.widget.PayPassKeyBoardView

/** Types the keypad's keys into the screen's password boxes. */
class KeyClickListener(private val binding: ActivitySetupWithdrawalPasswordBinding) :
    PayPassKeyBoardView.OnKeyClickListener {
    override fun onKeyClick(digit: String) = binding.payPassInputView.addPassword(digit)

    override fun onDeleteClick() = binding.payPassInputView.deletePassword()
}
