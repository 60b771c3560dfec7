/*
 * Shows the detail of one registration order, identified by a sheet id. start puts the id in the
 * intent, and initData sets the title, reads the id back and calls loadDetail. The loadDetail
 * callback stores the response data in registerDetail and calls bindDetail to fill the views.
 * doClick copies the displayed order number to the clipboard, and it acts only after
 * registerDetail has been loaded.
 */
package com.bridavo.doctor.ui.guahao;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.sodoctor.R;
import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.register.RegisterDetailBean;
import com.bridavo.doctor.widget.RoundImageView;

import com.bumptech.glide.Glide;
import app.common.ImageOptions;
import app.http.ApiCallback;
import app.net.api.ServiceHolder;

/**
 * 挂号订单
 */
public class GHOrderDetailActivity extends BaseActivity {

    /**
     * Read from the "sheet_id" extra. If the extra is missing, the value is null and is passed to
     * the request unchanged.
     */
    public String sheetId;
    /**
     * Set only by the loadDetail callback, so it stays null until a response arrives. bindDetail
     * and doClick both check it before use.
     */
    public RegisterDetailBean registerDetail;
    @BindView(R.id.rl_refund_title)
    public RelativeLayout rl_refund_title;
    @BindView(R.id.ll_refund_layout)
    public LinearLayout ll_refund_layout;
    @BindView(R.id.ll_order_info)
    public LinearLayout ll_order_info;
    @BindView(R.id.tv_top_status)
    public TextView tv_top_status;
    @BindView(R.id.tv_time_remain)
    public TextView tv_time_remain;
    @BindView(R.id.riv_head_img)
    public RoundImageView riv_head_img;
    @BindView(R.id.tv_doctor)
    public TextView tv_doctor;
    @BindView(R.id.tv_orz_dept)
    public TextView tv_orz_dept;
    @BindView(R.id.tv_patient_gender_age)
    public TextView tv_patient_gender_age;
    @BindView(R.id.tv_vsitor_number)
    public TextView tv_vsitor_number;
    @BindView(R.id.tv_visit_time)
    public TextView tv_visit_time;
    @BindView(R.id.tv_address)
    public TextView tv_address;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_pay_check)
    public TextView tv_pay_check;
    @BindView(R.id.tv_pay_time)
    public TextView tv_pay_time;
    @BindView(R.id.tv_order_num)
    public TextView tv_order_num;
    @BindView(R.id.tv_refund_reason)
    public TextView tv_refund_reason;
    @BindView(R.id.tv_refund_price)
    public TextView tv_refund_price;
    @BindView(R.id.tv_refund_channel)
    public TextView tv_refund_channel;
    @BindView(R.id.tv_refund_time)
    public TextView tv_refund_time;
    @BindView(R.id.tv_refund_no)
    public TextView tv_refund_no;

    public static void start(Activity context, String sheetId) {
        Intent starter = new Intent(context, GHOrderDetailActivity.class);
        starter.putExtra("sheet_id", sheetId);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gh_order_detail;
    }

    @Override
    public void initData() {
        setTitleText("挂号详情");
        sheetId = getIntent().getStringExtra("sheet_id");
        loadDetail();
    }

    public final void loadDetail() {
        showDefaultLoading();
        // The request runs asynchronously, so initData returns before any view is filled.
        ServiceHolder.getPrimary().getRegisterOrderDetail(sheetId).enqueue(new ApiCallback<RegisterDetailBean>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<RegisterDetailBean> r) {
                dismissDialog();
                // A null response leaves registerDetail unchanged. A response with null data sets
                // it to null, and bindDetail then does nothing.
                if (r == null) return;
                registerDetail = r.getData();
                bindDetail();
            }
        });
    }

    public final void bindDetail() {
        if (registerDetail == null) {
            return;
        }
        Glide.with(this).load(registerDetail.getDoctorPhoto()).apply(ImageOptions.placeholder(R.drawable.ic_default_doctor)).into(riv_head_img);
        tv_top_status.setText(String.format("挂号状态：%s", registerDetail.getOrderStatusText()));
        tv_doctor.setText(String.format("%s%s", registerDetail.getDoctorName(), registerDetail.getDoctorTitle()));
        tv_orz_dept.setText(String.format("%s-%s", registerDetail.getOrgName(), registerDetail.getDeptName()));
        // Values are inserted with %s, so a null field appears as the text "null".
        tv_patient_gender_age.setText(String.format("%s  %s  %s岁", registerDetail.getPatientName(), registerDetail.getPatientSex(), registerDetail.getPatientAge()));
        tv_vsitor_number.setText(String.format("%s号", registerDetail.getRegisterNumber()));
        // For example, date D with hours 08:00 and 09:00 gives "D 08:00-09:00".
        tv_visit_time.setText(String.format("%s %s-%s", registerDetail.getTreatmentDate(), registerDetail.getTreatmentStartHour(), registerDetail.getTreatmentEndHour()));
        tv_address.setText(String.format("%s", registerDetail.getClinicAddress()));
        // The fee is shown as returned, with ¥ in front, so 25 appears as ¥25.
        tv_price.setText(String.format("¥%s", registerDetail.getTotalFee()));
        tv_pay_check.setText(registerDetail.getPayMethodText());
        tv_pay_time.setText(registerDetail.getPayTime());
        tv_order_num.setText(registerDetail.getRegisterOrderSn());
    }

    /**
     * The binding class attaches this method to the tv_copy_order view through a debouncing
     * listener.
     */
    @OnClick({2131297597})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy_order:
                // A click before the detail has loaded does nothing.
                if (registerDetail != null) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The copied text comes from tv_order_num, which holds whatever bindDetail
                    // last wrote there. The clip label is null.
                    ClipData clipData = ClipData.newPlainText(null, tv_order_num.getText().toString());
                    cm.setPrimaryClip(clipData);
                    ToastUtils.showShort("已复制");
                }
                break;
        }
    }
}
