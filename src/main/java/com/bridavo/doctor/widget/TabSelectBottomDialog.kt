/*
 * Bottom popup that shows string tabs in a wrapping flex layout and lets the user toggle them into
 * selectList, up to maxSelect entries. refreshTabs() gives the adapter its tabs and the current
 * selection. Each click updates selectList and redraws every row. Confirm dismisses the popup and
 * passes the selection to the listener as one comma-joined string, while close only dismisses.
 */
package com.bridavo.doctor.widget

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.example.sodoctor.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.lxj.xpopup.core.BottomPopupView
import com.bridavo.doctor.widget.adapter.TabSelectAdapter
import kotlin.math.roundToInt

class TabSelectBottomDialog(context: Context) : BottomPopupView(context) {
    private var tvTitle: TextView? = null
    private val mAdapter: TabSelectAdapter by lazy { TabSelectAdapter() }
    val selectList: MutableList<String> by lazy { mutableListOf<String>() }
    private var onSelect: ((String) -> Unit)? = null
    /**
     * With 1, a new pick replaces the old one. With a larger value, further picks are ignored
     * until a tab is deselected.
     */
    var maxSelect: Int = 1

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()
        val layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        tvTitle = findViewById(R.id.tv_title)
        findViewById<RecyclerView>(R.id.rv_tabs).let {
            it.layoutManager = layoutManager
            it.adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position)?.apply {
                // Clicking an already selected tab always deselects it, whatever maxSelect is.
                if (selectList.contains(this))
                    selectList.remove(this)
                else {
                    if (maxSelect == 1) {
                        selectList.clear()
                        selectList.add(this)
                    } else {
                        // For example, with maxSelect 3 and three tabs selected, a fourth pick
                        // returns before the adapter is touched.
                        if (selectList.size == maxSelect)
                            return@setOnItemClickListener
                        selectList.add(this)
                    }
                }
                mAdapter.updateSelected(selectList)
                mAdapter.notifyDataSetChanged()
            }
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            // Tabs are joined in the order they were picked, so picking B then A gives "B,A".
            onSelect?.invoke(selectList.joinToString(","))
        }
    }

    override fun getImplLayoutId(): Int =
        R.layout.dialog_tab_select

    /**
     * Keeps the sheet between half and three quarters of the screen height, so a 1000 px screen
     * gives 500 to 750.
     */
    override fun getMaxHeight(): Int =
        (ScreenUtils.getScreenHeight() * 0.75).roundToInt()

    override fun getMinimumHeight(): Int =
        (ScreenUtils.getScreenHeight() * 0.5).roundToInt()

    fun setOnSelectListener(onSelect: (String) -> Unit) {
        this.onSelect = onSelect
    }

    fun setTitle(title: String?) {
        // A null title keeps the current text. Calls made before tvTitle is looked up in onCreate()
        // change nothing.
        title?.apply {
            tvTitle?.text = this
        }
    }

    fun refreshTabs(tabs: List<String>, selectItem: String? = null) {
        // selectItem is appended without a duplicate check or the maxSelect limit, and earlier
        // selections stay in the list.
        selectItem?.apply {
            selectList.add(this)
        }
        mAdapter.updateSelected(selectList)
        mAdapter.setNewData(tabs)
    }
}
