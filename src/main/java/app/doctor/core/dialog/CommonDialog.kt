package app.doctor.core.dialog

import com.blankj.utilcode.util.ActivityUtils
import com.lxj.xpopup.XPopup

/**
 * Title-and-message dialogs over the screen in front. [cancelable] lets a tap outside or the back
 * key close the dialog without choosing.
 */
object CommonDialog {

    /** Two buttons; without [cancelText] only the confirm button shows. */
    @JvmStatic
    @JvmOverloads
    fun show(
        title: String?,
        content: String?,
        cancelText: String? = "取消",
        confirmText: String? = "确定",
        onConfirm: Runnable? = null,
        onCancel: Runnable? = null,
        cancelable: Boolean = true
    ) {
        val activity = ActivityUtils.getTopActivity() ?: return
        XPopup.Builder(activity)
            .dismissOnTouchOutside(cancelable)
            .dismissOnBackPressed(cancelable)
            .asConfirm(
                title, content, cancelText, confirmText,
                { onConfirm?.run() }, { onCancel?.run() }, cancelText == null, 0
            )
            .show()
    }

    /** One button. */
    @JvmStatic
    @JvmOverloads
    fun showTip(
        title: String?,
        content: String?,
        confirmText: String? = "确定",
        cancelable: Boolean = true,
        onConfirm: Runnable?
    ) {
        show(title, content, null, confirmText, onConfirm, null, cancelable)
    }
}
