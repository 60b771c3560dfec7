/*
 * Centered popup that lists two groups of drugs in horizontal rows, one from incompatibleDrugs and
 * one from excess, and asks the user to tick a checkbox before confirming. A group's section is
 * made visible only when its list is non-empty. Otherwise onCreate() leaves it as the layout sets
 * it. Cancel always dismisses and then calls onCancel. Confirm dismisses and calls onConfirm only
 * while the checkbox is checked, and otherwise shows a short toast.
 */
package com.bridavo.doctor.widget.popup

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.example.sodoctor.R
import com.lxj.xpopup.core.CenterPopupView
import com.bridavo.doctor.bean.recipe.DrugZYBean

class DrugsSignPopup(
    context: Context,
    private val incompatibleDrugs: List<DrugZYBean>?,
    val excess: List<DrugZYBean>?,
    val cancelText: String? = "取消",
    private val onConfirm: (() -> Unit)? = null,
    private val onCancel: (() -> Unit)? = null,
) :
    CenterPopupView(context) {
    /**
     * Each group gets its own adapter instance, so the two RecyclerViews hold separate lists.
     */
    private val adapterIncompatible by lazy { DrugsSignDrugAdapter() }
    private val adapterExcess by lazy { DrugsSignDrugAdapter() }
    private val cbConfirm: CheckBox by lazy { findViewById(R.id.cb_confirm) }
    private val tvCancel: TextView by lazy { findViewById(R.id.tv_cancel) }

    override fun getImplLayoutId(): Int =
        R.layout.popup_drug_sign

    override fun onCreate() {
        super.onCreate()
        // cancelText replaces the layout's caption even when the caller passes it explicitly.
        tvCancel.text = cancelText
        if (!incompatibleDrugs.isNullOrEmpty()) {
            findViewById<View>(R.id.ll_incompatible).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_incompatible)?.apply {
                layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = adapterIncompatible
            }
            adapterIncompatible.setNewData(incompatibleDrugs)
        }
        if (!excess.isNullOrEmpty()) {
            findViewById<View>(R.id.ll_excess).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_excess)?.apply {
                layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = adapterExcess
            }
            adapterExcess.setNewData(excess)
        }
        findViewById<View>(R.id.tv_cancel).setOnClickListener { onCancelClick(it) }
        findViewById<View>(R.id.tv_confirm).setOnClickListener { onConfirmClick(it) }
    }

    /**
     * Either callback may be null and is then skipped. dismiss() runs regardless.
     */
    private fun onCancelClick(view: View) {
        dismiss()
        onCancel?.invoke()
    }

    /**
     * The checkbox is read at click time, so unticking it again blocks confirm. In that case the
     * popup stays open and onConfirm is not invoked.
     */
    private fun onConfirmClick(view: View) {
        if (cbConfirm.isChecked) {
            dismiss()
            onConfirm?.invoke()
        } else {
            ToastUtils.showShort("请先勾选确认")
        }
    }
}
