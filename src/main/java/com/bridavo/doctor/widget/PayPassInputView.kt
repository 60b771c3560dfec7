/*
 * Draws six equal-width boxes and keeps the typed digits in a StringBuilder. addPassword,
 * deletePassword and clearPassword change the digits, and refresh redraws one dot per digit. The
 * finish listener fires on the call that fills the sixth box.
 */
package com.bridavo.doctor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.example.sodoctor.R

/** Six boxes for a six-digit pay password, a dot per digit typed; tells the finish listener once all six are in. */
class PayPassInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val password = StringBuilder()
    private var onFinish: ((String) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        repeat(LENGTH) {
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                textSize = 24f
                setBackgroundResource(R.drawable.bg_edit)
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply { setMargins(4, 0, 4, 0) })
        }
    }

    fun setOnFinishListener(listener: (String) -> Unit) {
        onFinish = listener
    }

    fun addPassword(digit: String) {
        // Once all six boxes are full, further digits are ignored, so the listener can't fire
        // twice without a delete or clear in between.
        if (password.length >= LENGTH) return
        password.append(digit)
        refresh()
        if (password.length == LENGTH) onFinish?.invoke(password.toString())
    }

    fun deletePassword() {
        // Deleting with nothing typed does nothing, instead of setting a negative length.
        if (password.isEmpty()) return
        password.setLength(password.length - 1)
        refresh()
    }

    fun clearPassword() {
        password.setLength(0)
        refresh()
    }

    private fun refresh() {
        // After three digits, boxes 0 to 2 show a dot and boxes 3 to 5 are blank.
        for (i in 0 until LENGTH) {
            (getChildAt(i) as TextView).text = if (i < password.length) "●" else ""
        }
    }

    companion object {
        const val LENGTH = 6
    }
}
