// Part of the stand-in for the TRTC calling module (com.tencent.liteav), not served by any registry:
// the calling screen shared by TRTCAudioCallActivity and TRTCVideoCallActivity. Without a device or the
// native engine it only names the callees and offers a hang-up button.
package com.tencent.liteav.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.liteav.login.UserModel;

import java.util.ArrayList;
import java.util.List;

public abstract class CallingActivity extends Activity {
    public static final String EXTRA_USER_MODEL_LIST = "user_model_list";

    protected static void start(Context context, Class<? extends CallingActivity> screen, List<UserModel> models) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(EXTRA_USER_MODEL_LIST, models == null ? new ArrayList<UserModel>() : new ArrayList<>(models));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The kind of call, shown above the callees. */
    protected abstract String getCallTitle();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder names = new StringBuilder();
        List<UserModel> models = (List<UserModel>) getIntent().getSerializableExtra(EXTRA_USER_MODEL_LIST);
        if (models != null) {
            for (UserModel model : models) {
                if (names.length() > 0) {
                    names.append("、");
                }
                names.append(model.userName != null ? model.userName : model.userId);
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView calling = new TextView(this);
        calling.setGravity(Gravity.CENTER);
        calling.setText(getCallTitle() + "\n正在呼叫 " + names);
        root.addView(calling);
        Button end = new Button(this);
        end.setText("挂断");
        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TRTCAVCallImpl.sharedInstance(CallingActivity.this).hangup();
                finish();
            }
        });
        root.addView(end);
        setContentView(root);
    }
}
