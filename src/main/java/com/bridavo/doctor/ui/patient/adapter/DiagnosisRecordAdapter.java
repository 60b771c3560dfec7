package com.bridavo.doctor.ui.patient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;
import com.bridavo.doctor.bean.patient.DiagnosisRecordBean;

/** Rows of the patient's diagnosis records (the bean carries nothing yet, so each row is the plain layout). */
public class DiagnosisRecordAdapter extends BaseQuickAdapter<DiagnosisRecordBean, BaseViewHolder> {

    public DiagnosisRecordAdapter() {
        super(R.layout.adapter_diagnosis_record);
    }

    @Override
    public void convert(BaseViewHolder helper, DiagnosisRecordBean item) {
    }
}
