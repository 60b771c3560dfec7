/*
 * Binds each tag string and marks its root view selected when the string is in the selected list.
 */
package com.bridavo.doctor.widget.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** The tags of TabSelectBottomDialog; picked ones are drawn selected. */
class TabSelectAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_drug_use_introduce) {
    private var selected: List<String> = emptyList()

    fun updateSelected(list: List<String>) {
        // This only replaces the list; rows that are already bound keep their state until the
        // adapter rebinds them.
        selected = list
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_name, item)
        helper.getView<View>(R.id.fl_root).isSelected = selected.contains(item)
    }
}
