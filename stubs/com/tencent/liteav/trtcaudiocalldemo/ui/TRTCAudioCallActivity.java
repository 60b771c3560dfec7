// Stand-in for the TRTC calling module (com.tencent.liteav), not served by any registry: only the
// members this app uses.
package com.tencent.liteav.trtcaudiocalldemo.ui;

import android.content.Context;

import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.model.CallingActivity;

import java.util.List;

public class TRTCAudioCallActivity extends CallingActivity {

    public static void startCallSomeone(Context context, List<UserModel> models) {
        start(context, TRTCAudioCallActivity.class, models);
    }

    @Override
    protected String getCallTitle() {
        return "语音通话";
    }
}
