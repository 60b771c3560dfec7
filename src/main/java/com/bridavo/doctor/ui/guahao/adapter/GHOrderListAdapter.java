/*
 * Fills each registration order row with the order number, the patient's name, sex and age, the
 * register number and the treatment time. Depending on the order status it also shows an action
 * button.
 */
package com.bridavo.doctor.ui.guahao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;
import com.bridavo.doctor.bean.register.RegisterOrderListBean;

import com.blankj.utilcode.util.TimeUtils;

public class GHOrderListAdapter extends BaseQuickAdapter<RegisterOrderListBean, BaseViewHolder> {

    public GHOrderListAdapter() {
        super(R.layout.adapter_gh_order_list);
    }

    @Override
    public void convert(BaseViewHolder helper, RegisterOrderListBean item) {
        helper.setText(R.id.tv_sheet_no, item.getRegisterOrderSn());
        helper.setText(R.id.tv_name_gender_age, String.format("%s  %s  %s岁", item.getPatientName(), item.getPatientSex(), item.getPatientAge()));
        helper.setText(R.id.tv_register_no, item.getRegisterNumber());
        helper.setText(R.id.tv_time, String.format("%s %s-%s", item.getTreatmentDate(), item.getTreatmentStartHour(), item.getTreatmentEndHour()));
        // Rows are recycled, so the button bar is hidden first and shown again only by the cases
        // below.
        helper.setGone(R.id.ll_btn, false);
        // Concatenation turns a null status into "null", which matches no case and leaves the bar
        // hidden.
        String status = item.getOrderStatus() + "";
        switch (status) {
            case "waitTreatment"://待接诊
                // Waiting orders get "开始接诊" only on their treatment day.
                if (isToday(item.getTreatmentDate())) {
                    helper.setGone(R.id.ll_btn, true);
                    helper.setText(R.id.tv_order_button, "开始接诊");
                }
                break;
            case "processing"://接诊中
                helper.setGone(R.id.ll_btn, true);
                helper.setText(R.id.tv_order_button, "快速开方");
                break;
        }

        helper.addOnClickListener(R.id.tv_order_button);
    }

    public final boolean isToday(String time) {
        // Expects "yyyy-MM-dd"; a date in another format does not parse and is not treated as
        // today.
        return TimeUtils.isToday(TimeUtils.string2Millis(time, "yyyy-MM-dd"));
    }
}
