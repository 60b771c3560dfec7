/*
 * Binds each consultation class row and writes its switch straight into the item's status, which
 * BusinessSettingActivity's save later sends unchanged.
 */
package com.bridavo.doctor.ui.main.adapter

import app.common.MoneyFormatUtils
import com.bridavo.doctor.bean.mine.BusinessInfo.MedClassListBean
import com.bridavo.doctor.widget.SwitchButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** The consultation services: name, price and duration, and the switch that opens or closes each. */
class BusinessSettingAdapter : BaseQuickAdapter<MedClassListBean, BaseViewHolder>(R.layout.adapter_business_setting) {
    override fun convert(helper: BaseViewHolder, item: MedClassListBean) {
        // A duration of 0 shows 未设置. Otherwise the price goes through
        // MoneyFormatUtils.formatYuanFromFen and is joined with the minutes, e.g. duration 15 ends
        // in / 15分钟.
        helper.setText(R.id.tv_name, item.medClassName)
            .setText(R.id.tv_price_duration,
                if (item.duration == 0) "未设置"
                else "${MoneyFormatUtils.formatYuanFromFen(item.price)}元 / ${item.duration}分钟")
        helper.getView<SwitchButton>(R.id.switch_status).apply {
            // Clearing the listener first stops a recycled holder from writing this bind into the
            // previous item's status.
            setOnCheckedChangeListener(null)
            isChecked = item.status == 1
            setOnCheckedChangeListener { _, checked -> item.status = if (checked) 1 else 0 }
        }
    }
}
