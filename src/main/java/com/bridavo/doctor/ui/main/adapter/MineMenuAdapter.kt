/*
 * Puts each menu item's title, its icon and a right arrow on one TextView.
 */
package com.bridavo.doctor.ui.main.adapter

import android.widget.TextView
import com.bridavo.doctor.bean.main.MineMenuItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** The Mine tab's menu rows: icon and title. */
class MineMenuAdapter(data: List<MineMenuItemBean>) :
    BaseQuickAdapter<MineMenuItemBean, BaseViewHolder>(R.layout.adapter_mine_menu, data) {

    override fun convert(helper: BaseViewHolder, item: MineMenuItemBean) {
        helper.getView<TextView>(R.id.tv_title).apply {
            text = item.title
            // A 0 leaves top and bottom without a drawable. The relative form keeps the icon at
            // the start and the arrow at the end, mirrored in right-to-left layouts.
            setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, R.drawable.ic_arrow_right, 0)
        }
    }
}
