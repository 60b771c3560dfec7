/*
 * Shows drugs being added to a prescription with name, specification, a usage line from
 * buildDetailText and quantity. Edit and delete taps are exposed through the child-click listener.
 */
package com.bridavo.doctor.ui.recipe.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;
import com.bridavo.doctor.bean.recipe.DrugXiDetailBean;

import app.common.DensityUtil;

import kotlin.text.StringsKt;

public final class WriteDrugsXiAdapter extends BaseQuickAdapter<DrugXiDetailBean, BaseViewHolder> {

    public WriteDrugsXiAdapter() {
        super(R.layout.adapter_write_drugs_xi);
    }

    @Override
    public void convert(BaseViewHolder helper, DrugXiDetailBean item) {
        helper.setText(R.id.tv_drug_name, item.getCommonName());
        helper.setText(R.id.tv_gui_ge, "规格：" + item.getSpecification());
        helper.setText(R.id.tv_detail, buildDetailText(item));
        helper.setText(R.id.tv_count, "数量：" + item.getQuantity() + item.getUnit());
        helper.addOnClickListener(R.id.iv_edit);
        helper.addOnClickListener(R.id.iv_delete);
    }

    /**
     * Starts with the delivery route and "：", then the same comma-joined parts as a usage text.
     * Blank or null usage is skipped, null frequency and unit print nothing, and days appear only
     * when DensityUtil.toInt of totalCharge is positive. E.g. delivery "oral", blank usage,
     * frequency "bid", dosage 1, unit "tab", totalCharge 0 gives "oral：bid,一次1tab".
     */
    public final String buildDetailText(DrugXiDetailBean item) {
        StringBuilder sb = new StringBuilder();
        sb.append(item.getDrugDelivery());
        sb.append("：");
        String drugUsage = item.getDrugUsage();
        if (drugUsage != null && !StringsKt.isBlank(drugUsage)) {
            sb.append(item.getDrugUsage()).append(",");
        }
        String medicineFreq = item.getMedicineFreq();
        sb.append(medicineFreq == null ? "" : medicineFreq).append(",").append("一次").append(item.getDosage());
        String useTheUnit = item.getUseTheUnit();
        sb.append(useTheUnit == null ? "" : useTheUnit);
        if (DensityUtil.toInt(item.getTotalCharge()) > 0) {
            sb.append(",").append("用药").append(item.getTotalCharge()).append("天");
        }
        return sb.toString();
    }
}
