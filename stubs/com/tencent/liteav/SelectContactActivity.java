// Stand-in for the TRTC calling module (com.tencent.liteav), not served by any registry: only the
// members this app uses. Picking group members needs the IM group list, so the screen only names the
// group and the kind of call, with a button to close it.
package com.tencent.liteav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SelectContactActivity extends Activity {
    public static final String EXTRA_GROUP_ID = "group_id";
    public static final String EXTRA_TYPE = "type";

    /** type 1 is an audio call, 2 a video call. */
    public static void start(Context context, String groupId, int type) {
        Intent intent = new Intent(context, SelectContactActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        intent.putExtra(EXTRA_TYPE, type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        String kind = getIntent().getIntExtra(EXTRA_TYPE, 1) == 2 ? "视频通话" : "语音通话";
        title.setText(kind + "\n选择群成员 " + getIntent().getStringExtra(EXTRA_GROUP_ID));
        root.addView(title);
        Button close = new Button(this);
        close.setText("取消");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(close);
        setContentView(root);
    }
}
