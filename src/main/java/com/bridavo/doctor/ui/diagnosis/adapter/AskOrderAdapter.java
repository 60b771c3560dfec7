/*
 * Fills one adapter_ask_order row per consultation order, mapping bean fields onto four text
 * views.
 */
package com.bridavo.doctor.ui.diagnosis.adapter;

import com.bridavo.doctor.bean.ask.AskOrderListBean;
import com.bridavo.doctor.bean.main.DiagnosisType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;

/** Rows of consultation orders: patient, kind, question and time. */
public class AskOrderAdapter extends BaseQuickAdapter<AskOrderListBean, BaseViewHolder> {

    public AskOrderAdapter() {
        super(R.layout.adapter_ask_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, AskOrderListBean item) {
        // Joins name, sex and age with two spaces and appends 岁, so sex 男 and age 30 read as name
        // 男  30岁.
        helper.setText(R.id.tv_name_gender_age, item.getPatientName() + "  " + item.getPatientSex() + "  " + item.getPatientAge() + "岁");
        // The ask type code is shown through DiagnosisType.getName, not as the raw value.
        helper.setText(R.id.tv_ask_type, DiagnosisType.getName(item.getAskType()));
        helper.setText(R.id.tv_detail, item.getAskDetail());
        helper.setText(R.id.tv_date, item.getCreateTime());
    }
}
