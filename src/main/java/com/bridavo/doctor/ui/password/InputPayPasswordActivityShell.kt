package com.bridavo.doctor.ui.password

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** Shell so the Mine tab compiles; its owner's issue brings in the real screen and deletes this file. */
class InputPayPasswordActivity : AppCompatActivity() {
    companion object {
        @JvmField
        val navigator = Navigator()
    }

    class Navigator {
        fun start(activity: Activity, type: String) {
            activity.startActivity(Intent(activity, InputPayPasswordActivity::class.java).putExtra("type", type))
        }
    }
}
