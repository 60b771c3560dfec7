package com.bridavo.doctor.widget.popup

import com.bridavo.doctor.bean.recipe.DrugZYBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** The drug names DrugsSignPopup asks the doctor to sign for. */
class DrugsSignDrugAdapter : BaseQuickAdapter<DrugZYBean, BaseViewHolder>(R.layout.adapter_add_drugs_search) {
    override fun convert(helper: BaseViewHolder, item: DrugZYBean) {
        helper.setText(R.id.tv_name, item.commonName)
    }
}
