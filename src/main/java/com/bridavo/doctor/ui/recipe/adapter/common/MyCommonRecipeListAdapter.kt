/*
 * Binds each common plan row: name, dosage, indications, creation date and its drugs, with null
 * texts shown empty. An isTop of 1 shows the top badge and turns the top button into its cancel
 * label. The three action buttons register child clicks, which the caller tells apart by view id.
 */
package com.bridavo.doctor.ui.recipe.adapter.common

import com.bridavo.doctor.bean.recipe.common.CommonRecipeDetailBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** The common plans list; in invoke mode a row offers 调用 instead of delete and top. */
class MyCommonRecipeListAdapter(private val isInvoke: Boolean) :
    BaseQuickAdapter<CommonRecipeDetailBean, BaseViewHolder>(R.layout.adapter_my_common_recipe_list) {

    override fun convert(helper: BaseViewHolder, item: CommonRecipeDetailBean) {
        helper.setText(R.id.tv_name, item.programName)
            .setText(R.id.tv_dosageForm_name, item.dosageName)
            .setText(R.id.tv_applicable_disease, "适应症状：${item.applicableDisease.orEmpty()}")
            .setText(R.id.tv_indications_disease, "功能主治：${item.indicationsDisease.orEmpty()}")
            .setText(R.id.tv_drug_info, "处方用药：" + item.drugs.orEmpty().joinToString("  ") { "${it.commonName} ${it.quantity}${it.unit}" })
            .setText(R.id.tv_recipe_time, "添加日期：${item.createdAt.orEmpty()}")
            .setText(R.id.tv_recipe_set_top, if (item.isTop == 1) "取消置顶" else "设为置顶")
            .setGone(R.id.tv_is_top, item.isTop == 1)
            .setGone(R.id.tv_recipe_invoke, isInvoke)
            .setGone(R.id.tv_recipe_delete, !isInvoke)
            .setGone(R.id.tv_recipe_set_top, !isInvoke)
            .addOnClickListener(R.id.tv_recipe_invoke, R.id.tv_recipe_delete, R.id.tv_recipe_set_top)
    }
}
