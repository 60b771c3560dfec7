/*
 * Passes keypad presses to the password input view, appending each digit or deleting the last one.
 */
package com.bridavo.doctor.ui.password

import com.bridavo.doctor.databinding.ActivityInputPayPasswordBinding
import com.bridavo.doctor.widget.PayPassKeyBoardView

/** Types the keypad's keys into the screen's password boxes. */
class KeyClickHandler(private val binding: ActivityInputPayPasswordBinding) : PayPassKeyBoardView.OnKeyClickListener {
    override fun onKeyClick(digit: String) = binding.payPassInputView.addPassword(digit)

    override fun onDeleteClick() = binding.payPassInputView.deletePassword()
}
