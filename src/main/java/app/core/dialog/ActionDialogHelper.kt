package app.core.dialog

import android.app.Activity
import com.lxj.xpopup.XPopup

/** Asks the doctor to open the online room before going on; confirming runs the action. */
class ActionDialogHelper private constructor(private val activity: Activity?) {

    private var action: (() -> Unit)? = null

    fun onConfirm(action: () -> Unit) = apply { this.action = action }

    fun show() {
        val activity = activity ?: return
        XPopup.Builder(activity)
            .asConfirm("提示", "您的线上诊室尚未开启，是否前往设置？", "取消", "去设置", { action?.invoke() }, null, false, 0)
            .show()
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity?) = ActionDialogHelper(activity)
    }
}
