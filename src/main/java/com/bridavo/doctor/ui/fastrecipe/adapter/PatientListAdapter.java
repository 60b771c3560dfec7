/*
 * Renders one patient row for each PatientInfoBean. The row shows an optional label, a name, sex
 * and age line, the phone number, the last visit time, a visit count, and a line that combines
 * creation time, phone and source.
 */
package com.bridavo.doctor.ui.fastrecipe.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;
import com.bridavo.doctor.bean.patient.PatientInfoBean;

import com.blankj.utilcode.util.StringUtils;
import app.common.TimeFormatUtils;

import java.util.Locale;

public class PatientListAdapter extends BaseQuickAdapter<PatientInfoBean, BaseViewHolder> {
    public PatientListAdapter() {
        super(R.layout.adapter_fast_recipe_patient);
    }

    @Override
    public void convert(BaseViewHolder helper, PatientInfoBean item) {
        TextView tvLabel = helper.getView(R.id.tv_label);
        // An empty label uses GONE, so the layout closes the gap instead of leaving blank space.
        if (StringUtils.isEmpty(item.getLabel())) {
            tvLabel.setVisibility(View.GONE);
        } else {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(item.getLabel());
        }
        
        helper.setText(R.id.tv_name_gender_age, String.format("%s %s %s岁", item.getPatientName(), item.getSexText(), item.getAgeText()));
        helper.setText(R.id.tv_phone, item.getPatientPhone());
        helper.setText(R.id.tv_last_diagnosis_time, TextUtils.isEmpty(item.getLastTime()) ? "暂无诊疗记录" : item.getLastTime());
        // The count view is visible only for a non-null, non-zero count, but its text is set in
        // every case; for example, a count of 3 gives 已诊疗3次.
        helper.setVisible(R.id.tv_count, item.getCount() != null && item.getCount() != 0);
        helper.setText(R.id.tv_count, String.format(Locale.CHINA, "已诊疗%1$d次", item.getCount()));
        // The user phone and the source name are joined with no separator between them.
        helper.setText(R.id.tv_more_info, String.format("%s %s%s", TimeFormatUtils.formatTime(item.getCreatetime()), item.getUserPhone(), item.getSourceName()));
    }
}
