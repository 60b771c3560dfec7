/*
 * Binds one wallet record per row into adapter_withdraw_detail.
 */
package com.bridavo.doctor.ui.wallet.adapter

import com.bridavo.doctor.bean.wallet.WalletBalanceDetailBean.WalletBalanceItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** Wallet records; a record carrying a groupTime heads its month. */
class WithDrawDetailAdapter : BaseQuickAdapter<WalletBalanceItem, BaseViewHolder>(R.layout.adapter_withdraw_detail) {
    override fun convert(helper: BaseViewHolder, item: WalletBalanceItem) {
        // The month header is shown only when groupTime is non-null and is hidden otherwise. Rows
        // are recycled, so every field is set on each bind and nothing from a previous record
        // remains.
        helper.setGone(R.id.tv_group_time, item.groupTime != null)
            .setText(R.id.tv_group_time, item.groupTime)
            .setText(R.id.tv_title, item.title)
            .setText(R.id.tv_time, item.createTime)
            .setText(R.id.tv_amount, item.amount)
    }
}
