/*
 * Fills each express trace row with its status and time text. setText returns the helper, so both
 * calls chain on the same row.
 */
package com.bridavo.doctor.ui.recipe.adapter

import com.bridavo.doctor.bean.recipe.ExpressInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** The express trace: one row per status with its time. */
class ExpressInfoAdapter : BaseQuickAdapter<ExpressInfoBean, BaseViewHolder>(R.layout.adapter_express_info) {
    override fun convert(helper: BaseViewHolder, item: ExpressInfoBean) {
        helper.setText(R.id.tv_express_status, item.status).setText(R.id.tv_express_time, item.time)
    }
}
