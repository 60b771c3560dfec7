/*
 * Lists dosage forms by their name in the shared search-row layout, one text per row.
 */
package com.bridavo.doctor.ui.recipe.commonrecipe

import app.recipe.state.DosageForm
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

class DosageFormSelectAdapter : BaseQuickAdapter<DosageForm, BaseViewHolder>(R.layout.adapter_add_drugs_search) {
    override fun convert(helper: BaseViewHolder, item: DosageForm) {
        helper.setText(R.id.tv_name, item.name)
    }
}
