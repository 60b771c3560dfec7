/*
 * Lets the user change the price and duration of a phone consultation item passed in by the
 * caller, and returns the changed item as the activity result. start puts the item under
 * "med_bean" and launches for a result. initData reads the item back, shows its price through
 * MoneyFormatUtils.formatYuanFromFen along with its duration, and gives the dialog the same text.
 * A tap on tv_setting opens the dialog. Its result listener calls updatePriceDuration, which
 * updates the text views and the item, then sets RESULT_OK with the item under the same key.
 */
package com.bridavo.doctor.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.sodoctor.R;
import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.bean.mine.BusinessInfo;
import com.bridavo.doctor.widget.PhoneSettingDialog;

import app.common.MoneyFormatUtils;

public class PhoneSettingActivity extends BaseActivity {

    @BindView(R.id.ll_root_layout)
    public LinearLayout ll_root_layout;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_duration)
    public TextView tv_duration;

    public PhoneSettingDialog phoneSettingDialog;
    public BusinessInfo.MedClassListBean medBean;

    public static void start(Activity activity, BusinessInfo.MedClassListBean medBean, int requestCode) {
        Intent starter = new Intent(activity, PhoneSettingActivity.class);
        starter.putExtra("med_bean", medBean);
        activity.startActivityForResult(starter, requestCode);
    }

    /**
     * An empty price or duration leaves that view and the item's value untouched. The result is
     * still reset on every call. The duration text must be digits, because Integer.parseInt throws
     * on anything else, such as "10.5".
     */
    private void updatePriceDuration(String price, String duration) {
        if (!TextUtils.isEmpty(price)) {
            tv_price.setText(price);
            medBean.setPrice(MoneyFormatUtils.yuanToFen(price));
        }
        if (!TextUtils.isEmpty(duration)) {
            tv_duration.setText(duration);
            medBean.setDuration(Integer.parseInt(duration));
        }
        setResultData();
    }

    /**
     * Called only after a dialog result, so leaving the screen without using the dialog returns
     * Android's default RESULT_CANCELED with no data.
     */
    public final void setResultData() {
        Intent intent = new Intent();
        intent.putExtra("med_bean", medBean);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_setting;
    }

    @OnClick({R.id.tv_setting})
    public void doClick(View v) {
        if (v.getId() == R.id.tv_setting) {
            phoneSettingDialog.show();
        }
    }

    @Override
    public void initData() {
        applyStatusBarPadding();
        setTitleText("电话问诊设置");
        // The item must be in the intent, as start puts it there; without it the getPrice call
        // below fails on null.
        medBean = getIntent().getParcelableExtra("med_bean");
        tv_price.setText(MoneyFormatUtils.formatYuanFromFen(medBean.getPrice().intValue()));
        tv_duration.setText(String.valueOf(medBean.getDuration()));
        phoneSettingDialog = new PhoneSettingDialog(this);
        phoneSettingDialog.setData(MoneyFormatUtils.formatYuanFromFen(medBean.getPrice().intValue()), String.valueOf(medBean.getDuration()));
        // The dialog hands back both strings at once, and empty ones are skipped in
        // updatePriceDuration.
        phoneSettingDialog.setOnResultListener((price, duration) -> updatePriceDuration(price, duration));
    }

}
