package app.doctor.core.view

import android.os.SystemClock
import android.view.View
import android.widget.EditText
import app.network.util.StringFormatUtils
import java.security.MessageDigest

/**
 * Click and input helpers shared by the screens.
 */
object ViewClickUtils {

    /** A second click on the same view within this time is ignored. */
    private const val CLICK_INTERVAL_MS = 500L

    /**
     * Gives every view one debounced listener that calls [block] with the clicked view.
     */
    @JvmStatic
    fun setOnClickListeners(vararg views: View?, block: (View) -> Unit) {
        views.forEach { view ->
            view?.setOnClickListener(object : View.OnClickListener {
                private var lastClick = -1L

                override fun onClick(v: View) {
                    val now = SystemClock.elapsedRealtime()
                    if (lastClick >= 0 && now - lastClick < CLICK_INTERVAL_MS) {
                        return
                    }
                    lastClick = now
                    block(v)
                }
            })
        }
    }

    /** Sets the text (null as empty) and puts the cursor at its end. */
    @JvmStatic
    fun setText(editText: EditText, text: CharSequence?) {
        editText.setText(text ?: "")
        editText.setSelection(editText.text.length)
    }

    /** Keeps emoji out of the field, besides the filters it already has. */
    @JvmStatic
    fun initInput(editText: EditText) {
        editText.filters = editText.filters + StringFormatUtils.EMOJI_FILTER
    }

    /** The password as the server expects it: the lower-case hex MD5 of its UTF-8 bytes. */
    @JvmStatic
    fun encryptPassword(password: String): String =
        MessageDigest.getInstance("MD5").digest(password.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
