/*
 * Binds platform recipe templates to list rows: name, dosage form, labeled indication, function
 * and creation-date lines, a drug summary and action buttons. isInvoke switches the row between an
 * invoke action and the set-top/set-common actions. A "1" secrecy flag both shows a secret marker
 * and shortens the drug list.
 */
package com.bridavo.doctor.ui.recipe.adapter;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;
import com.bridavo.doctor.bean.recipe.DrugZYBean;
import com.bridavo.doctor.bean.recipe.platform.PlatformDetailBean;

import com.blankj.utilcode.util.ColorUtils;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.Objects;

public final class PlatformRecipeListAdapter extends BaseQuickAdapter<PlatformDetailBean, BaseViewHolder> {

    /**
     * Fixed at construction and read in every convert call to choose which action buttons show.
     */
    public final boolean isInvoke;

    public PlatformRecipeListAdapter(boolean isInvoke) {
        super(R.layout.adapter_platform_recipe_list);
        this.isInvoke = isInvoke;
    }

    @Override
    public void convert(BaseViewHolder helper, PlatformDetailBean item) {
        helper.setText(R.id.tv_name, item.getProgramName());
        helper.setText(R.id.tv_dosageForm_name, item.getDosageName());
        SpanUtils applicableSpan = SpanUtils.with(helper.getView(R.id.tv_applicable_disease)).append("适应症状：");
        String applicableDisease = item.getApplicableDisease();
        // Null fields become empty so that each span still shows its label with nothing after it.
        if (applicableDisease == null) {
            applicableDisease = "";
        }
        applicableSpan.append(applicableDisease).setForegroundColor(ColorUtils.getColor(R.color.color333333)).create();
        SpanUtils indicationsSpan = SpanUtils.with(helper.getView(R.id.tv_indications_disease)).append("功能主治：");
        String indicationsDisease = item.getIndicationsDisease();
        if (indicationsDisease == null) {
            indicationsDisease = "";
        }
        indicationsSpan.append(indicationsDisease).setForegroundColor(ColorUtils.getColor(R.color.color333333)).create();
        SpanUtils createdAtSpan = SpanUtils.with(helper.getView(R.id.tv_recipe_time)).append("添加日期：");
        String createdAt = item.getCreatedAt();
        if (createdAt == null) {
            createdAt = "";
        }
        createdAtSpan.append(createdAt).setForegroundColor(ColorUtils.getColor(R.color.color333333)).create();
        helper.setVisible(R.id.tv_is_secret, Objects.equals(item.isSecrecy(), "1"));
        // A non-blank top time marks the recipe as pinned: the pinned badge shows and the button
        // offers "取消置顶". A null or blank value hides the badge and shows "设为置顶".
        String topTime = item.isTopTime();
        helper.setGone(R.id.tv_is_top, !(topTime == null || StringsKt.isBlank(topTime)));
        helper.setText(R.id.tv_recipe_set_top, topTime == null || StringsKt.isBlank(topTime) ? "设为置顶" : "取消置顶");
        StringBuilder sb = new StringBuilder();
        Iterable<DrugZYBean> drugs = item.getDrugs();
        if (drugs != null) {
            // Secret recipes show the first two drugs and then "...", even when there are fewer
            // drugs; others list every drug. Each entry ends with two spaces, e.g. "A 10g  B 5g
            // ".
            if (Objects.equals(item.isSecrecy(), "1")) {
                for (DrugZYBean bean : CollectionsKt.take(drugs, 2)) {
                    sb.append(bean.getCommonName() + " " + bean.getQuantity() + bean.getUnit() + "  ");
                }
                sb.append("...");
            } else {
                for (DrugZYBean bean : drugs) {
                    sb.append(bean.getCommonName() + " " + bean.getQuantity() + bean.getUnit() + "  ");
                }
            }
        }
        SpanUtils.with(helper.getView(R.id.tv_drug_info)).append("处方用药：").append(sb).setForegroundColor(ColorUtils.getColor(R.color.color333333)).create();
        // The invoke, set-top and set-common flags depend on isInvoke. Set-common also depends
        // on the recipe not being secret.
        helper.setGone(R.id.tv_recipe_invoke, isInvoke);
        helper.setGone(R.id.tv_recipe_set_top, !isInvoke);
        helper.setGone(R.id.tv_recipe_setup_common, !isInvoke && !Objects.equals(item.isSecrecy(), "1"));
        // Only the set-top button is wired to the child-click listener here; the other action
        // views get no click registration in this method.
        helper.addOnClickListener(R.id.tv_recipe_set_top);
    }

}
