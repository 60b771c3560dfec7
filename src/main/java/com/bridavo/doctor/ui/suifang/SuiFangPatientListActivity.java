/*
 * Lists the signed-in doctor's follow-up patients and opens a chat for the row that is tapped.
 * initData builds a RecyclerView in code and puts it into the layout's fl_content_page frame. It
 * then wires the click handler and asks the server for the list by doctorId. The shared adapter is
 * filled when the answer arrives, and it draws each row from its FollowListBean.
 */
package com.bridavo.doctor.ui.suifang;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.followup.FollowListBean;
import com.bridavo.doctor.ui.msg.TXSFChatActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;

import java.util.HashMap;
import java.util.List;

import app.core.AppHelper;
import app.http.ApiCallback;
import app.net.api.ServiceHolder;

/** The doctor's follow-up patients; a row opens its follow-up chat (read-only once it has ended). */
public class SuiFangPatientListActivity extends BaseActivity {
    /**
     * Each row uses the platform's two-line layout: name, age and sex on top, then a status label
     * and the creation time. Status 2 reads 已结束 and any other value reads 随访中.
     */
    private final BaseQuickAdapter<FollowListBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<FollowListBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
                @Override
                protected void convert(BaseViewHolder helper, FollowListBean item) {
                    helper.setText(android.R.id.text1, item.getPatientName() + " " + item.getPatientAge() + "岁 " + item.getPatientSex())
                            .setText(android.R.id.text2, (item.getStatus() == 2 ? "已结束 " : "随访中 ") + item.getCreateTime());
                }
            };

    @Override
    public int getLayoutId() {
        return R.layout.activity_sui_fang_patient_list;
    }

    @Override
    public void initData() {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ((FrameLayout) findViewById(R.id.fl_content_page)).addView(list);
        // Status 2 is passed on as 2 and every other status as 1, so the chat only ever receives
        // those two values.
        adapter.setOnItemClickListener((a, view, position) -> {
            FollowListBean item = adapter.getItem(position);
            TXSFChatActivity.startWithStatus(this, item.getStatus() == 2 ? 2 : 1, item.getGroupId(), item.getPatientId());
        });
        HashMap<String, Object> params = new HashMap<>();
        params.put("doctorId", AppHelper.getDoctorId());
        ServiceHolder.getPrimary().listFollowUpByDoctor(params).enqueue(new ApiCallback<List<FollowListBean>>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<List<FollowListBean>> response) {
                if (response != null) {
                    adapter.setNewData(response.getData());
                    // The empty view is attached only after a response. While loading, the list is
                    // just blank, and layout_empty shows only if the returned list has no rows. A
                    // null response changes nothing.
                    adapter.setEmptyView(R.layout.layout_empty, list);
                }
            }
        });
    }
}
