package com.bridavo.doctor.widget;

import android.app.Activity;

/** Price and duration of the phone consultation. */
public class PhoneSettingDialog extends ConsultSettingDialog {

    public PhoneSettingDialog(Activity activity) {
        super(activity, "电话问诊设置");
    }
}
