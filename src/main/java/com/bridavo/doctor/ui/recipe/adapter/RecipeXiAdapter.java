/*
 * Shows prescription drug rows as a name, spec and quantity line, a delivery label and a usage
 * text built by buildUsageText.
 */
package com.bridavo.doctor.ui.recipe.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;
import com.bridavo.doctor.bean.recipe.PrescriptionDetailBean;

import app.common.DensityUtil;

import com.blankj.utilcode.util.StringUtils;

public class RecipeXiAdapter extends BaseQuickAdapter<PrescriptionDetailBean.Drug, BaseViewHolder> {


    public RecipeXiAdapter() {
        super(R.layout.adapter_recipe_xi);
    }

    @Override
    public void convert(BaseViewHolder helper, PrescriptionDetailBean.Drug item) {
        helper.setText(R.id.tv_drug_info, item.getApprDrugName() + "  (" + item.getStandardDesc() + ")  *" + item.getQuantity() + item.getUnit());
        helper.setText(R.id.tv_take_type, item.getDrugDelivery() + "：");
        helper.setText(R.id.tv_take_detail, buildUsageText(item));
    }

    /**
     * Joins usage, frequency, dose and days with commas. Usage and its comma are skipped when
     * empty, frequency and unit become empty when missing, and the days part is added only when
     * DensityUtil.toInt of totalCharge is above zero. E.g. usage "oral", frequency "tid", dosage
     * 2, unit "tab", totalCharge 7 gives "oral,tid,一次2tab,用药7天".
     */
    public final String buildUsageText(PrescriptionDetailBean.Drug item) {
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(item.getDrugUsage())) {
            sb.append(item.getDrugUsage()).append(",");
        }
        sb.append(StringUtils.isEmpty(item.getMedicineFreq()) ? "" : item.getMedicineFreq())
            .append(",").append("一次").append(item.getDosage())
            .append(StringUtils.isEmpty(item.getUseTheUnit()) ? "" : item.getUseTheUnit());
        if (DensityUtil.toInt(item.getTotalCharge()) > 0) {
            sb.append(",").append("用药").append(item.getTotalCharge()).append("天");
        }

        return sb.toString();
    }
}
