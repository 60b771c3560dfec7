package com.bridavo.doctor.ui.suifang;

import com.bridavo.doctor.base.BaseActivity;
import com.example.sodoctor.R;

/** Placeholder for the follow-up patient list ([ROOMS] writes the screen). */
public class SuiFangPatientListActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_sui_fang_patient_list;
    }

    @Override
    public void initData() {
    }
}
