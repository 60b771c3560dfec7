/*
 * Centered popup that shows the given content beside a three-second countdown, then dismisses
 * itself and calls onFinish. The timer is created and started in onCreate().
 */
package com.bridavo.doctor.widget.popup

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView
import com.example.sodoctor.R
import com.lxj.xpopup.core.CenterPopupView

class CountDownPopup(context: Context, val content: String?, val onFinish: () -> Unit) :
    CenterPopupView(context) {
    val tvCountDown: TextView by lazy { findViewById(R.id.tv_count_down) }

    override fun getImplLayoutId(): Int =
        R.layout.popup_count_down

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_content).text = content
        val countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onFinish() {
                dismiss()
                // The caller's callback runs only after dismiss().
                onFinish.invoke()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 2999 ms remaining shows 2.
                tvCountDown.text = (millisUntilFinished / 1000).toString()
            }
        }
        countDownTimer.start()
    }
}
