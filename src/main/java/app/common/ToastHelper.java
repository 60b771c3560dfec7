package app.common;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

public class ToastHelper {

    /** A short toast; empty text shows nothing. */
    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.showShort(msg);
    }
}
