/*
 * Adds or edits the doctor's remark on one patient. start passes the patient id and the edit flag;
 * initData fills today's date, wires the type row and the save button and, when editing, loads the
 * stored remark into the fields. The type row opens SelectRemarkTypeActivity for a result whose
 * name replaces the remark text. save posts the remark and the date shown, to the update endpoint
 * when editing and to the add endpoint otherwise, and closes the screen once a response arrives.
 */
package com.bridavo.doctor.ui.patient;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.patient.SelectRemarkBean;
import com.bridavo.doctor.bean.recipe.PatientInfo;
import com.example.sodoctor.R;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import app.core.AppHelper;
import app.http.ApiCallback;
import app.net.api.ServiceHolder;

/**
 * Adds the doctor's remark on a patient, or edits the one there is. The remark type row offers
 * SelectRemarkTypeActivity's list; the text may also be typed.
 */
public class AddPatientRemarkActivity extends BaseActivity {

    /**
     * Ties the result from SelectRemarkTypeActivity to onActivityResult.
     */
    private static final int REQUEST_REMARK_TYPE = 1;

    /**
     * Read from the extras in initData; 0 when the caller passed none.
     */
    public long patientId;
    /**
     * Picks both the title and initial load and, in save, the endpoint.
     */
    public boolean edit;
    /**
     * Holds the remark text, whether it was typed, picked from the type list or loaded.
     */
    public EditText et_remark_type;
    /**
     * Shows the remark date that save sends as remarkTime.
     */
    public TextView tv_time;

    public static void start(Activity activity, long patientId, boolean edit) {
        Intent intent = new Intent(activity, AddPatientRemarkActivity.class);
        intent.putExtra("patient_id", patientId);
        intent.putExtra("is_edit", edit);
        // Opened with startActivity, so the caller gets no result back.
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_patient_remark;
    }

    @Override
    public void initData() {
        patientId = getIntent().getLongExtra("patient_id", 0);
        edit = getIntent().getBooleanExtra("is_edit", false);
        et_remark_type = findViewById(R.id.et_remark_type);
        tv_time = findViewById(R.id.tv_time);
        // Starts as today's date in year-month-day form; editing replaces it with the stored
        // remark time.
        tv_time.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)));
        findViewById(R.id.ll_remark_type).setOnClickListener(v ->
                startActivityForResult(new Intent(this, SelectRemarkTypeActivity.class), REQUEST_REMARK_TYPE));
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
        if (edit) {
            setTitleText("编辑备注");
            // Loading after the date is set lets the stored time overwrite today's date.
            loadRemark();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data leaves the text as it was.
        if (requestCode == REQUEST_REMARK_TYPE && resultCode == RESULT_OK && data != null) {
            // The type arrives as a serializable extra; its name overwrites anything typed.
            SelectRemarkBean bean = (SelectRemarkBean) data.getSerializableExtra("remark_type");
            if (bean != null) {
                et_remark_type.setText(bean.getName());
            }
        }
    }

    /**
     * The doctor and patient pair sent with every request; each call builds a new map.
     */
    private HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("doctorId", AppHelper.getDoctorId());
        params.put("patientId", patientId);
        return params;
    }

    private void loadRemark() {
        showDefaultLoading();
        ServiceHolder.getPrimary().getPatientRemark(params()).enqueue(new ApiCallback<PatientInfo.PatientRemarkDTOBean>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<PatientInfo.PatientRemarkDTOBean> response) {
                dismissDialog();
                // With no stored remark the fields keep their defaults, so saving while editing
                // still sends today's date.
                if (response == null || response.getData() == null) return;
                et_remark_type.setText(response.getData().getRemark());
                tv_time.setText(response.getData().getRemarkTime());
            }
        });
    }

    private void save() {
        String remark = et_remark_type.getText().toString().trim();
        // A remark of only spaces trims to empty and is refused before any request.
        if (remark.isEmpty()) {
            ToastUtils.showShort("请输入备注类型");
            return;
        }
        HashMap<String, Object> params = params();
        params.put("remark", remark);
        // The date is sent as the text shown, so an edit keeps its original time.
        params.put("remarkTime", tv_time.getText().toString());
        showDefaultLoading();
        // One callback serves both endpoints; a null response dismisses the dialog and keeps the
        // screen open.
        ApiCallback<Object> callback = new ApiCallback<Object>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                dismissDialog();
                if (response == null) return;
                ToastUtils.showShort("保存成功");
                finish();
            }
        };
        // The edit flag from the extras, not the loaded data, decides between updating and adding.
        if (edit) {
            ServiceHolder.getPrimary().updatePatientRemark(params).enqueue(callback);
        } else {
            ServiceHolder.getPrimary().addPatientRemark(params).enqueue(callback);
        }
    }
}
