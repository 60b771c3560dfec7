// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a modified fork no registry serves): only the members
// this app calls, the input bar: a voice button, a text field with a send button, and a row of extra actions.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.function.Consumer;

public class InputLayout extends LinearLayout {
    private final LinearLayout actions;
    private final EditText input;
    private AudioRecordTouchListener audioRecordTouchListener;
    /** When the voice button was pressed with recording allowed, or -1. */
    private long recordStart = -1;

    /** Asked before recording a voice message; recording starts only when it answers true. */
    public interface AudioRecordTouchListener {
        boolean onTouch();
    }

    /**
     * onSend gets a text message when the send button is pressed with a non-blank text, and a voice message
     * when the voice button is let go after a press the listener allowed. The microphone is a device: the
     * stand-in's recording is its length alone.
     */
    public InputLayout(Context context, Consumer<MessageInfo> onSend) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        Button voice = new Button(context);
        voice.setText("按住说话");
        voice.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                recordStart = audioRecordTouchListener != null && audioRecordTouchListener.onTouch() ? event.getEventTime() : -1;
            } else if (event.getAction() == MotionEvent.ACTION_UP && recordStart >= 0) {
                onSend.accept(MessageInfoUtil.buildAudioMessage(null, (int) Math.max(1, (event.getEventTime() - recordStart) / 1000)));
                recordStart = -1;
            }
            return true;
        });
        row.addView(voice);
        input = new EditText(context);
        input.setHint("请输入消息");
        row.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (!text.trim().isEmpty()) {
                input.setText("");
                onSend.accept(MessageInfoUtil.buildTextMessage(text));
            }
        });
        row.addView(send);
        addView(row);
        actions = new LinearLayout(context);
        addView(actions);
    }

    /** The fork's built-in video, capture, file and photo actions; the stand-in's bar has none of them. */
    public void disableVideoRecordAction(boolean disable) {
    }

    public void disableCaptureAction(boolean disable) {
    }

    public void disableSendFileAction(boolean disable) {
    }

    public void disableSendPhotoAction(boolean disable) {
    }

    public void setOnAudioRecordTouchListener(AudioRecordTouchListener listener) {
        audioRecordTouchListener = listener;
    }

    public void hideSoftInput() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(input.getWindowToken(), 0);
        input.clearFocus();
    }

    public void addAction(InputMoreActionUnit action) {
        Button button = new Button(getContext());
        // Callers may fill the action in after adding it, so it is read when shown and when clicked.
        post(() -> button.setText(action.getTitleId()));
        button.setOnClickListener(v -> action.getOnClickListener().onClick(v));
        actions.addView(button);
    }
}
