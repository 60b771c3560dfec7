/*
 * Shows each Western-drug bean of a prescription preview as one row: the common name with
 * specification and quantity plus unit, the delivery route followed by a full-width colon, and a
 * usage line built by buildTakeDetail. convert sets all three text views on every bind and keeps
 * no state of its own.
 */
package com.bridavo.doctor.ui.recipe.adapter.xi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;
import com.bridavo.doctor.bean.recipe.DrugXiDetailBean;

import app.common.DensityUtil;

import kotlin.text.StringsKt;

/**
 * 西药预览处方
 */
public final class RecipeXiPreviewAdapter extends BaseQuickAdapter<DrugXiDetailBean, BaseViewHolder> {

    public RecipeXiPreviewAdapter() {
        super(R.layout.adapter_recipe_xi);
    }

    @Override
    public void convert(BaseViewHolder helper, DrugXiDetailBean item) {
        // 设置xx药  连花清温  (10g  * 10袋) *11 瓶
        helper.setText(R.id.tv_drug_info, item.getCommonName() + "  (" + item.getSpecification() + ")  *" + item.getQuantity() + item.getUnit());

        // 设置用药类型
        helper.setText(R.id.tv_take_type, item.getDrugDelivery() + "：");

        // 设置用药详细信息
        helper.setText(R.id.tv_take_detail, buildTakeDetail(item));
    }

    /**
     * 构建用药详细信息
     */
    public String buildTakeDetail(DrugXiDetailBean item) {
        StringBuilder sb = new StringBuilder();
        String drugUsage = item.getDrugUsage();
        // Usage and its trailing comma are added only when usage is non-null and not blank;
        // otherwise the text starts at the frequency.
        if (drugUsage != null && !StringsKt.isBlank(drugUsage)) {
            sb.append(item.getDrugUsage());
            sb.append(",");
        }
        // A null frequency becomes empty, so when usage is also blank the text starts directly
        // with ",一次".
        sb.append(item.getMedicineFreq() != null ? item.getMedicineFreq() : "");
        sb.append(",一次").append(item.getDosage()).append(item.getUseTheUnit() != null ? item.getUseTheUnit() : "");

        // The day count is added only when DensityUtil.toInt of the total is above zero; for
        // example usage 口服, frequency 每日三次, dosage 2, unit 片 and total 7 give "口服,每日三次,一次2片,用药7天".
        if (DensityUtil.toInt(item.getTotalCharge()) > 0) {
            sb.append(",用药").append(item.getTotalCharge()).append("天");
        }

        return sb.toString();
    }

}
