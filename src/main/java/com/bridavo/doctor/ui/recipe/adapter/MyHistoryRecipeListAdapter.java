/*
 * Binds history recipe records to list rows, and mode decides which parts appear. Mode 1 shows the
 * patient line and labels the action "历史记录", mode 2 labels it "查看详情", and any other mode "调用".
 * Rows whose dosage form is "CY" show the first drug in detail with its usage line. Other rows
 * show a one-line "RP：" summary of drug names and quantities, which is shortened for secret
 * recipes.
 */
package com.bridavo.doctor.ui.recipe.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;
import com.bridavo.doctor.bean.recipe.history.HistoryRecipeBean;

import com.blankj.utilcode.util.ColorUtils;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Objects;

public final class MyHistoryRecipeListAdapter extends BaseQuickAdapter<HistoryRecipeBean, BaseViewHolder> {

    /**
     * Set once at construction; the no-argument constructor uses 1.
     */
    public final int mode;

    public MyHistoryRecipeListAdapter(int mode, int layoutResId) {
        super(layoutResId);
        this.mode = mode;
    }

    public MyHistoryRecipeListAdapter(int mode) {
        this(mode, R.layout.adapter_my_history_recipe_list);
    }

    public MyHistoryRecipeListAdapter() {
        this(1, R.layout.adapter_my_history_recipe_list);
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryRecipeBean item) {
        // In this adapter library setGone(id, true) makes the view visible and false removes it
        // from layout, so the patient block shows only in mode 1.
        helper.setGone(R.id.ll_patient_info, mode == 1);
        helper.setText(R.id.tv_name_gender_age, item.getPatientName() + "  " + item.getPatientSex() + "  " + item.getPatientAge() + "岁");
        helper.setText(R.id.tv_diseasesName, item.getDiseasesName());
        helper.setText(R.id.tv_dosageForm_name, item.getDosageName());
        helper.setText(R.id.tv_pres_type, item.getPresTypeName());
        helper.setVisible(R.id.tv_is_secret, Objects.equals(item.isSecrecy(), "1"));
        TextView tvRecipeNo = helper.getView(R.id.tv_recipe_no);
        String sheetNo = item.getSheetNo();
        // A null sheet number or time leaves the view as it was, and no label is written.
        if (sheetNo != null) {
            SpanUtils.with(tvRecipeNo).append("处方编号：").append(sheetNo).setForegroundColor(ColorUtils.getColor(R.color.color333333)).create();
        }
        TextView tvRecipeTime = helper.getView(R.id.tv_recipe_time);
        String presTime = item.getPresTime();
        if (presTime != null) {
            SpanUtils.with(tvRecipeTime).append("处方日期：").append(presTime).setForegroundColor(ColorUtils.getColor(R.color.color333333)).create();
        }
        helper.setText(R.id.tv_check_detail, mode == 1 ? "历史记录" :
            (mode == 2 ? "查看详情" : "调用")
        );
        // Both the action text and the whole row report through the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.tv_check_detail, R.id.ll_item_view);
        // The action shows only outside mode 2, and in mode 3 only when the form is not "CY". For
        // example, mode 3 with "CY" hides it, while mode 1 with "CY" shows it.
        helper.setGone(R.id.tv_check_detail, mode != 2 && (!Objects.equals("CY", item.getDosageForm()) || mode != 3));
        if ("CY".equals(item.getDosageForm())) {
            helper.setGone(R.id.tv_drug_use, true);
            List<HistoryRecipeBean.Drug> drugs = item.getDrugs();
            // Only the first drug is used. An empty or null list, or a null first entry, leaves
            // both texts unset.
            if (drugs != null && !drugs.isEmpty()) {
                HistoryRecipeBean.Drug bean = drugs.get(0);
                if (bean != null) {
                    helper.setText(R.id.tv_drug_info, bean.getName() + " （" + bean.getStandardDesc() + "）*" + bean.getQuantity() + bean.getUnit());
                    helper.setText(R.id.tv_drug_use, bean.getDrugDelivery() + "：" + bean.getDrugUsage() + "，" + bean.getMedicineFreq() + "，一次" + bean.getDosage() + bean.getUseTheUnit() + "，用药" + bean.getTotalCharge() + "天");
                }
            }
        } else {
            helper.setGone(R.id.tv_drug_use, false);
            StringBuilder sb = new StringBuilder();
            List<HistoryRecipeBean.Drug> drugs = item.getDrugs();
            if (drugs != null) {
                // Secret recipes list at most two drugs and always end with "   ...". Others list
                // up to four and add the ellipsis only past four, so six drugs give four names
                // plus the ellipsis and three drugs give three names.
                if (Objects.equals(item.isSecrecy(), "1")) {
                    for (HistoryRecipeBean.Drug bean : CollectionsKt.take(drugs, 2)) {
                        sb.append(" " + bean.getName() + " " + bean.getQuantity() + bean.getUnit());
                    }
                    sb.append("   ...");
                } else {
                    for (HistoryRecipeBean.Drug drug : CollectionsKt.take(drugs, 4)) {
                        sb.append(" " + drug.getName() + " " + drug.getQuantity() + drug.getUnit());
                    }
                    sb.append(drugs.size() <= 4 ? "" : "   ...");
                }
            }
            SpanUtils.with(helper.getView(R.id.tv_drug_info)).append("RP：").append(sb).setForegroundColor(ColorUtils.getColor(R.color.color333333)).create();
        }
    }
}
