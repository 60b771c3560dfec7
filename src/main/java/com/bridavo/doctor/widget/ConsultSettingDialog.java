/*
 * Collects a consultation price and duration from dialog_consult_setting, under the title the
 * caller gives. On confirm, both fields are trimmed and passed to check. If check returns a
 * message, it is shown as a toast and the dialog stays open; otherwise the dialog dismisses and
 * passes the two strings to the listener. The phone and video settings dialogs differ only in
 * their title.
 */
package com.bridavo.doctor.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.sodoctor.R;

/**
 * Edits a consultation's price (yuan, at most two decimals) and duration (whole minutes). A blank field is handed on
 * blank, which leaves that value as it was.
 */
public class ConsultSettingDialog extends Dialog {

    public interface OnResultListener {
        void onResult(String price, String duration);
    }

    private final EditText etPrice;
    private final EditText etDuration;
    private OnResultListener onResultListener;

    public ConsultSettingDialog(Activity activity, String title) {
        super(activity);
        setContentView(R.layout.dialog_consult_setting);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        etPrice = findViewById(R.id.et_price);
        etDuration = findViewById(R.id.et_duration);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    public void setData(String price, String duration) {
        etPrice.setText(price);
        etDuration.setText(duration);
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    private void confirm() {
        String price = etPrice.getText().toString().trim();
        String duration = etDuration.getText().toString().trim();
        String error = check(price, duration);
        if (error != null) {
            ToastUtils.showShort(error);
            return;
        }
        dismiss();
        if (onResultListener != null) {
            onResultListener.onResult(price, duration);
        }
    }

    /** The message for input the screen can't take, or null. */
    static String check(String price, String duration) {
        // Allows up to six integer digits and an optional one or two decimals. For example, 12 and
        // 12.5 pass, while 12. and 1234567 fail.
        if (!price.isEmpty() && !price.matches("\\d{1,6}(\\.\\d{1,2})?")) {
            return "请输入正确的价格，最多两位小数";
        }
        // A leading zero is refused, so 0 and 060 fail while 1 and 999 pass; 1000 has four digits
        // and also fails.
        if (!duration.isEmpty() && !duration.matches("[1-9]\\d{0,2}")) {
            return "请输入正确的时长（1-999分钟）";
        }
        return null;
    }
}
