/*
 * Binds each usage section of a Chinese-medicine prescription: a title, an optional marker, a
 * free-text field and a three-column grid of preset usages. Picking a preset puts its text in the
 * field, and the field's DetailTextWatcher then stores it into item.defaultContent. Picking "其他"
 * clears the field and focuses it instead. The Boolean from setUsageList sets whether rl_detail is
 * shown, both at bind time and after each pick. Giving the field focus opens the soft keyboard.
 */
package com.bridavo.doctor.ui.recipe.adapter.zhong

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recipe.usage.DrugUserBean
import app.doctor.core.view.ViewClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R
import com.bridavo.doctor.ui.recipe.adapter.DrugUseItemAdapter

/**　
 *
 *  中药处方用法
 */
class DrugUserAdapter(layoutId: Int = R.layout.adapter_drug_user) :
    BaseQuickAdapter<DrugUserBean, BaseViewHolder>(layoutId) {

    override fun convert(holder: BaseViewHolder, item: DrugUserBean) {
        holder.setText(R.id.tv_user_title, item.title)
        val et_detail: EditText = holder.getView(R.id.et_detail)
        // The marker is shown only when isOptional is exactly true; null or false hides it.
        holder.setGone(R.id.tv_is_optional, item.isOptional == true)
        et_detail.hint = "请输入${item.title}"
        // The text is set after the previous bind's watcher is removed and before this bind's
        // watcher is added, so filling in the stored content fires neither.
        (et_detail.tag as? DetailTextWatcher)?.let { et_detail.removeTextChangedListener(it) }
        ViewClickUtils.setText(et_detail, item.defaultContent)
        et_detail.tag = DetailTextWatcher(item, holder).also { et_detail.addTextChangedListener(it) }
        et_detail.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onDetailFocusChanged(v, hasFocus)
        }

        // A new grid adapter is created and attached on each bind of a row.
        val useAdapter: DrugUseItemAdapter by lazy {
            DrugUseItemAdapter()
        }
        val rv_usage = holder.getView<RecyclerView>(R.id.rv_usage)
        rv_usage.layoutManager = GridLayoutManager(rv_usage.context, 3)
        rv_usage.adapter = useAdapter
        useAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val usage = useAdapter.getItem(position)
            usage?.let {
                if (usage == "其他") {
                    ViewClickUtils.setText(et_detail, "")
                    et_detail.requestFocus()
                } else {
                    // Through the attached watcher, this also updates item.defaultContent and the
                    // counter.
                    ViewClickUtils.setText(et_detail, usage)
                }
                // rl_detail visibility is worked out again from the picked usage and the item's
                // list.
                holder.setGone(R.id.rl_detail, useAdapter.setUsageList(usage, item.list))
            }
        }
        // The first visibility comes from the stored defaultContent, so a rebound row shows the
        // same state as before.
        holder.setGone(R.id.rl_detail, useAdapter.setUsageList(item.defaultContent, item.list))
    }

    private fun onDetailFocusChanged(v: View, hasFocus: Boolean) {
        // Only gaining focus acts; losing focus leaves the keyboard as it is.
        if (hasFocus) {
            KeyboardUtils.showSoftInput(v)
        }
    }
}
