package com.bridavo.doctor.ui.diagnosis

import android.app.Activity
import android.content.Intent
import com.bridavo.doctor.common.BaseActivity

/** Placeholder for the ask-order lists ([IM] writes the screen): tab 1 waits to be received, tab 2 to be replied. */
class DiagnosisOrderListActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(activity: Activity?, type: Int) {
            activity?.startActivity(Intent(activity, DiagnosisOrderListActivity::class.java).putExtra("type", type))
        }
    }
}
