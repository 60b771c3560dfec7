package app.core.dialog

import android.app.Activity
import com.lxj.xpopup.XPopup

/**
 * A message with confirm and cancel buttons, set up step by step and then shown.
 */
class AlertDialogHelper private constructor(
    private val activity: Activity?,
    private val cancelable: Boolean
) {
    private var title: String? = null
    private var message: String? = null
    private var confirmText: String = "确定"
    private var cancelText: String = "取消"
    private var onConfirm: Runnable? = null

    fun setTitle(title: String?) = apply { this.title = title }

    fun setMessage(message: String?) = apply { this.message = message }

    fun setConfirmText(text: String) = apply { confirmText = text }

    fun setCancelText(text: String) = apply { cancelText = text }

    fun setOnConfirmListener(listener: Runnable?) = apply { onConfirm = listener }

    /** Shows nothing without an activity; [hideCancel] leaves only the confirm button. */
    @JvmOverloads
    fun show(hideCancel: Boolean = false) {
        val activity = activity ?: return
        XPopup.Builder(activity)
            .dismissOnTouchOutside(cancelable)
            .dismissOnBackPressed(cancelable)
            .asConfirm(title, message, cancelText, confirmText, { onConfirm?.run() }, null, hideCancel, 0)
            .show()
    }

    companion object {
        /** [cancelable]: a tap outside or the back key may close the dialog. */
        @JvmStatic
        fun create(activity: Activity?, cancelable: Boolean) = AlertDialogHelper(activity, cancelable)
    }
}
