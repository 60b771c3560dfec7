package com.bridavo.doctor.ui.diagnosis

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** Shell so the Mine tab compiles; its owner's issue writes the screen and replaces this file. */
class DiagnosisOrderListActivity : AppCompatActivity() {
    companion object {
        fun start(activity: Activity?, type: Int) {
            activity?.startActivity(Intent(activity, DiagnosisOrderListActivity::class.java).putExtra("type", type))
        }
    }
}
