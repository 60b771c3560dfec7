/*
 * Fills one address row with name and phone, the joined address and the default toggle. Taps on
 * edit, delete and the toggle are passed on as child clicks.
 */
package com.bridavo.doctor.ui.mine.adapter

import android.view.View
import com.bridavo.doctor.bean.address.AddressListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** Shipping address rows, with the default mark and the edit and delete buttons. */
class MyAddressAdapter : BaseQuickAdapter<AddressListBean?, BaseViewHolder>(R.layout.adapter_my_address) {

    override fun convert(helper: BaseViewHolder, item: AddressListBean?) {
        // A null item leaves the row as it is.
        item ?: return
        // Only the value 1 counts as the default address.
        val isDefault = item.isDefault == 1
        helper.setText(R.id.tv_name, "${item.name.orEmpty()}  ${item.phone.orEmpty()}")
            .setText(R.id.tv_address, listOf(item.province, item.city, item.area, item.address).filterNotNull().joinToString(" "))
            .setText(R.id.tv_check_default_address, if (isDefault) "默认地址" else "设为默认")
            .addOnClickListener(R.id.iv_edit_address, R.id.tv_delete, R.id.tv_check_default_address)
        // The selected state lets the layout style the toggle of the default address.
        helper.getView<View>(R.id.tv_check_default_address).isSelected = isDefault
    }
}
