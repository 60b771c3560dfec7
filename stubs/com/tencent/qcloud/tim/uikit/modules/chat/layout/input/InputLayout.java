// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a modified fork no registry serves): only the members
// this app calls, the input bar: a text field with a send button, and a row of extra actions.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;

public class InputLayout extends LinearLayout {
    private final LinearLayout actions;

    /** onSend gets the typed text when the send button is pressed with a non-blank text. */
    public InputLayout(Context context, java.util.function.Consumer<String> onSend) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        EditText input = new EditText(context);
        input.setHint("请输入消息");
        row.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (!text.trim().isEmpty()) {
                input.setText("");
                onSend.accept(text);
            }
        });
        row.addView(send);
        addView(row);
        actions = new LinearLayout(context);
        addView(actions);
    }

    public void addAction(InputMoreActionUnit action) {
        Button button = new Button(getContext());
        button.setText(action.getTitleId());
        View.OnClickListener listener = action.getOnClickListener();
        button.setOnClickListener(listener);
        actions.addView(button);
    }
}
