/*
 * Shows only each suggested herb's common name. It uses the search-row layout that
 * DosageFormSelectAdapter also uses.
 */
package com.bridavo.doctor.ui.recipe.adapter.common

import com.bridavo.doctor.bean.recipe.DrugZYBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** Herb suggestions while typing a name. */
class CommonAddDrugsSearchAdapter : BaseQuickAdapter<DrugZYBean, BaseViewHolder>(R.layout.adapter_add_drugs_search) {
    override fun convert(helper: BaseViewHolder, item: DrugZYBean) {
        helper.setText(R.id.tv_name, item.commonName)
    }
}
