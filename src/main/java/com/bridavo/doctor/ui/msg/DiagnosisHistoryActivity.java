/*
 * Lists one patient's consultations with the logged-in doctor. start passes the patient id, and
 * initData binds the layout, attaches the adapter and asks for the whole order list in one
 * request, with no paging. A tapped row opens PatientDiagnosisDetailActivity with that order's
 * number.
 */
package com.bridavo.doctor.ui.msg;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.ask.AskOrderListBean;
import com.bridavo.doctor.databinding.ActivityDiagnosisHistoryBinding;
import com.bridavo.doctor.ui.diagnosis.PatientDiagnosisDetailActivity;
import com.bridavo.doctor.ui.diagnosis.adapter.AskOrderAdapter;
import com.example.sodoctor.R;

import java.util.HashMap;
import java.util.List;

import app.core.AppHelper;
import app.http.ApiCallback;
import app.net.api.ServiceHolder;

/** A patient's consultations with this doctor; a row opens the order. */
public class DiagnosisHistoryActivity extends BaseActivity {
    private final AskOrderAdapter adapter = new AskOrderAdapter();

    /**
     * The patient id travels as the long extra patient_id, which initData reads back.
     */
    public static void start(Activity activity, long patientId) {
        Intent intent = new Intent(activity, DiagnosisHistoryActivity.class);
        intent.putExtra("patient_id", patientId);
        startIntent(activity, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_diagnosis_history;
    }

    @Override
    public void initData() {
        // Binds the first child of the window's content frame, where the activity's layout root is
        // placed.
        ActivityDiagnosisHistoryBinding binding = ActivityDiagnosisHistoryBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.rvListHistory.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) ->
                PatientDiagnosisDetailActivity.start(this, adapter.getItem(position).getOrderNo()));
        HashMap<String, Object> params = new HashMap<>();
        params.put("doctorId", AppHelper.getDoctorId());
        // Without the extra the request is made for patient id 0.
        params.put("patientId", getIntent().getLongExtra("patient_id", 0));
        ServiceHolder.getPrimary().getAskOrderList(params).enqueue(new ApiCallback<List<AskOrderListBean>>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<List<AskOrderListBean>> response) {
                // A null response leaves the list empty; otherwise the response's data becomes the
                // rows.
                if (response == null) return;
                adapter.setNewData(response.getData());
            }
        });
    }
}
