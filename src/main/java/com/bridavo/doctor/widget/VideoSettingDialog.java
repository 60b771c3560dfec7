package com.bridavo.doctor.widget;

import android.app.Activity;

/** Price and duration of the video consultation. */
public class VideoSettingDialog extends ConsultSettingDialog {

    public VideoSettingDialog(Activity activity) {
        super(activity, "视频问诊设置");
    }
}
