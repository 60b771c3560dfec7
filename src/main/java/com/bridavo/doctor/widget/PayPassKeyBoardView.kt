/*
 * Builds a four-row keypad in code, one string per row and one key per character, and forwards
 * taps to the listener. A digit key calls onKeyClick with its digit, the '<' key calls
 * onDeleteClick, and the blank key does nothing.
 */
package com.bridavo.doctor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.example.sodoctor.R

/** A digit keypad (1-9, 0 and delete) for PayPassInputView; each key's tag is its digit, or "delete". */
class PayPassKeyBoardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnKeyClickListener {
        fun onKeyClick(digit: String)
        fun onDeleteClick()
    }

    private var listener: OnKeyClickListener? = null

    init {
        orientation = VERTICAL
        setBackgroundResource(R.color.color_f1f1f1)
        // In the last row the space is a filler cell to the left of 0, and '<' becomes the delete
        // key.
        listOf("123", "456", "789", " 0<").forEach { keys ->
            val row = LinearLayout(context)
            keys.forEach { addKey(row, it) }
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    private fun addKey(row: LinearLayout, key: Char) {
        val digit = key.isDigit()
        val view = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 22f
            // Trimming turns the filler's space into empty text.
            text = if (key == '<') "删除" else key.toString().trim()
            tag = if (digit) key.toString() else if (key == '<') "delete" else null
            // The filler gets no white background, so it shows the keyboard's own background
            // color. The 1-pixel margins also let that color show between the keys.
            if (key != ' ') setBackgroundResource(R.color.white)
            setOnClickListener {
                if (digit) listener?.onKeyClick(key.toString()) else if (key == '<') listener?.onDeleteClick()
            }
        }
        row.addView(view, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply { setMargins(1, 1, 1, 1) })
    }

    fun setOnKeyClickListener(listener: OnKeyClickListener) {
        this.listener = listener
    }
}
