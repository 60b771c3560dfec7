package com.bridavo.doctor.ui.recipe.adapter.common

import com.bridavo.doctor.bean.recipe.DrugZYBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** The drugs of the common plan being edited, as "name quantity unit". */
class CommonAddDrugAdapter : BaseQuickAdapter<DrugZYBean, BaseViewHolder>(R.layout.adapter_recipe_zhong) {
    override fun convert(helper: BaseViewHolder, item: DrugZYBean) {
        helper.setText(R.id.tv_name_weight, "${item.commonName} ${item.quantity}${item.unit}")
            .setGone(R.id.iv_sign, false)
    }
}
