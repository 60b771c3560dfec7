/*
 * Shows one patient's record as a single block of text. start passes the patient id, and initData
 * fetches the patient's details and writes seven labelled lines into tv_content.
 */
package com.bridavo.doctor.ui.msg;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.recipe.PatientInfo;
import com.example.sodoctor.R;

import app.http.ApiCallback;
import app.net.api.ServiceHolder;

/** The patient's record, as the consultation chat's "问诊资料" tab shows it. */
public class PatientInfoActivity extends BaseActivity {

    public static void start(Activity activity, long patientId) {
        Intent intent = new Intent(activity, PatientInfoActivity.class);
        intent.putExtra("patient_id", patientId);
        startIntent(activity, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_info;
    }

    @Override
    public void initData() {
        setTitleText("问诊资料");
        TextView content = findViewById(R.id.tv_content);
        // The id is sent as a string; a missing extra gives "0".
        String patientId = String.valueOf(getIntent().getLongExtra("patient_id", 0));
        ServiceHolder.getPrimary().getPatientDetail(patientId).enqueue(new ApiCallback<PatientInfo>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<PatientInfo> response) {
                // With no response the text view keeps its layout text.
                if (response == null) return;
                PatientInfo info = response.getData();
                // Province and city are joined without a separator, so the area line reads as one
                // name.
                content.setText("姓名：" + info.getPatientName()
                        + "\n性别：" + info.getSexText()
                        + "\n年龄：" + info.getAge() + "岁"
                        + "\n电话：" + info.getPatientPhone()
                        + "\n身份证号：" + info.getIdCardNo()
                        + "\n地区：" + info.getProvince() + info.getCity()
                        + "\n诊断：" + info.getDiseaseName());
            }
        });
    }
}
