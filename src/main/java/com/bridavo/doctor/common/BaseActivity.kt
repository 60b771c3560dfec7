/*
 * Base activity that locks every screen to portrait and gives subclasses one shared loading popup.
 * showLoading and dismissLoading both catch any exception, so a popup failure never reaches the
 * caller.
 */
package com.bridavo.doctor.common

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

open class BaseActivity : FragmentActivity() {

    /**
     * Created on first use by either showLoading or dismissLoading, and then reused, so a title
     * set once stays until it is replaced.
     */
    val loadingPopup: LoadingPopupView by lazy {
        XPopup.Builder(this).hasShadowBg(false).asLoading()
    }

    fun dismissLoading() {
        try {
            loadingPopup.dismiss()
        } catch (e: Exception) {
        }
    }

    fun showLoading(txt: String? = "请稍后...") {
        try {
            // A null argument keeps the title from the previous call.
            if (txt != null) {
                loadingPopup.setTitle(txt)
            }
            loadingPopup.show()
        } catch (e: Exception) {
        }

    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
