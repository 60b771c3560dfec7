/*
 * Custom title bar that inflates its layout into itself and configures it from XML attributes:
 * title text, left icon, left button visibility and background colour. Left clicks go to one
 * listener. Clicks on either right button go to a single shared right listener. The click handlers
 * read the listener fields at click time, so listeners can be set or cleared at any moment,
 * including to null.
 */
package com.bridavo.doctor.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.example.sodoctor.R
import com.bridavo.doctor.databinding.GlobalTitleBinding
import com.blankj.utilcode.util.ColorUtils

class TitleBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var onRightClickListener: ((View) -> Unit)? = null
    private var onLeftClickListener: ((View) -> Unit)? = null

    private val viewBinding by lazy {
        GlobalTitleBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView)
        val title = array.getString(3)
        val leftIcon = array.getDrawable(1)
        // Defaults to View.VISIBLE and is passed straight to setVisibility, so the attribute must
        // hold one of the View visibility constants.
        val visible = array.getInt(2, View.VISIBLE)
        val backgroundColor = array.getColor(0, ColorUtils.getColor(R.color.color_f1f1f1))
        // All values are read into locals before the array is recycled, and the array is not used
        // afterwards.
        array.recycle()
        viewBinding.tvTitleGlobal.text = title
        viewBinding.tvLeftGlobal.visibility = visible
        // Without the attribute, the left drawable defined in the layout is kept.
        leftIcon?.let {
            viewBinding.tvLeftGlobal.setCompoundDrawablesRelativeWithIntrinsicBounds(it,null,null,null)
        }
        viewBinding.tvLeftGlobal.setOnClickListener {
            onLeftClickListener?.invoke(it)
        }
        // Both right buttons call the same listener, and the View argument is the only way to tell
        // which one was pressed.
        viewBinding.tvRightFistGlobal.setOnClickListener {
            onRightClickListener?.invoke(it)
        }
        viewBinding.tvRightSecondGlobal.setOnClickListener {
            onRightClickListener?.invoke(it)
        }

        viewBinding.rlTitleBar.setBackgroundColor(backgroundColor)
    }

    fun setLeftIcon(resId: Int) {
        viewBinding.tvLeftGlobal.setCompoundDrawablesRelativeWithIntrinsicBounds(resId,0,0,0)
    }

    /**
     * A null title leaves the current text unchanged rather than clearing it.
     */
    fun setTitle(title: String?) {
        title?.let {
            viewBinding.tvTitleGlobal.text = it
        }
    }

    fun setOnLeftBtnClickListener(listener: ((View) -> Unit)?) {
        onLeftClickListener = listener
    }

    /**
     * 设置右边按钮点击事件
     */
    fun setOnRightBtnClickListener(listener: ((View) -> Unit)?) {
        this.onRightClickListener = listener
    }

    /**
     * Index 0 returns tvRightSecondGlobal and any other index returns tvRightFistGlobal, so
     * getRightButton(1) and getRightButton(5) give the same view.
     */
    fun getRightButton(index: Int = 0): TextView {
        if (index == 0) {
            return viewBinding.tvRightSecondGlobal
        } else {
            return viewBinding.tvRightFistGlobal;
        }
    }
}
