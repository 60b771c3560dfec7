/*
 * A bottom popup that lists process methods and reports the user's choice through onChecked. Item
 * taps only move the adapter's selection, keyed by processId. Confirm reports the adapter's
 * selected item, clear resets the selection and reports null, and close dismisses without
 * reporting. A null or empty list hides the clear button and titles and shows a no-method message
 * instead.
 */
package com.bridavo.doctor.ui.recipe.zhong

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.sodoctor.R
import com.lxj.xpopup.core.BottomPopupView
import com.bridavo.doctor.bean.recipe.ProcessMethodBean
import com.bridavo.doctor.ui.recipe.adapter.ProcessMethodAdapter
import app.support.decoration.LinearDividerDecoration
import app.doctor.core.view.ViewClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ColorUtils

class ProcessMethodPopup(
    context: Context,
    val list: MutableList<ProcessMethodBean>?,
    private val onChecked: ((m: ProcessMethodBean?) -> Unit),
) : BottomPopupView(context) {
    /**
     * Created on first use, when onCreate attaches it to the RecyclerView.
     */
    private val mAdapter by lazy { ProcessMethodAdapter() }

    /**
     * Selecting an item does not report it; the choice is passed to onChecked only on confirm.
     */
    private fun onMethodItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mAdapter.getItem(position)
        if (item != null) {
            mAdapter.setSelectedProcessId(item.processId)
        }
    }

    override fun onCreate() {
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val tvClear = findViewById<TextView>(R.id.tv_clear)
        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        val rvProcessMethods = findViewById<RecyclerView>(R.id.rv_process_method)
        rvProcessMethods.layoutManager = LinearLayoutManager(rvProcessMethods.context)
        rvProcessMethods.addItemDecoration(
            LinearDividerDecoration(
                DividerItemDecoration.VERTICAL,
                1f,
                ColorUtils.getColor(R.color.color_f1f1f1)
            )
        )
        rvProcessMethods.adapter = mAdapter.apply {
            setOnItemClickListener(this@ProcessMethodPopup::onMethodItemClick)
        }

        // In the empty case the confirm button stays, with different text, and still invokes
        // onChecked with whatever getSelectedItem returns.
        if (list.isNullOrEmpty()) {
            tvClear.visibility = View.GONE
            tvConfirm.text = "返回"
            findViewById<TextView>(R.id.tv_no_method).visibility = View.VISIBLE
            findViewById<LinearLayoutCompat>(R.id.ll_various_title).visibility = View.GONE
            findViewById<View>(R.id.v_line).visibility = View.GONE
        } else {
            // The list is made visible only when there are methods to show.
            rvProcessMethods.visibility = View.VISIBLE
            mAdapter.setNewData(list)
        }
        ViewClickUtils.setOnClickListeners(ivClose, tvClear, tvConfirm) {
            when (it) {
                ivClose -> {
                    dismiss()
                }

                tvClear -> {
                    // The selection is reset with -1 before null is reported, so a later confirm
                    // finds no prior choice.
                    mAdapter.setSelectedProcessId(-1)
                    onChecked.invoke(null)
                    dismiss()
                }

                tvConfirm -> {
                    // Each branch that reports a choice also dismisses the popup.
                    onChecked.invoke(mAdapter.getSelectedItem())
                    dismiss()
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_process_method
    }

    override fun getMaxHeight(): Int {
        // The height is capped at 0.75 of the screen height, e.g. 2000 gives 1500.
        return (ScreenUtils.getScreenHeight() * 0.75f).toInt()
    }
}
