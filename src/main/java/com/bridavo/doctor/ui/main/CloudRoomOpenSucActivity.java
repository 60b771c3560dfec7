package com.bridavo.doctor.ui.main;

import com.bridavo.doctor.base.BaseActivity;
import com.example.sodoctor.R;

/** Shown once the qualification is confirmed: the doctor's cloud clinic room is open. */
public class CloudRoomOpenSucActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_room_open_suc;
    }

    @Override
    public void initData() {
        setTitleText("开通成功");
    }
}
