/*
 * Chat layout for a system conversation: after the base defaults it swaps the message avatar for
 * the system icon, and when a custom-message callback is registered it hands each message to that
 * callback instead of the base loader.
 */
package com.bridavo.doctor.ui.msg.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.example.sodoctor.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import app.ui.msg.custom.MessageInfoCallback;

public class SystemChatLayout extends ChatLayout {

    public SystemChatLayout(Context context) {
        super(context);
    }

    public SystemChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initDefault() {
        super.initDefault();
        getMessageLayout().setAvatar(R.drawable.icon_system);
    }

    public MessageInfoCallback customMsgListener;

    public void setOnLoadCustomMsgListener(MessageInfoCallback listener) {
        this.customMsgListener = listener;
    }

    @Override
    public void loadChatMessages(MessageInfo messageInfo) {
        // A registered listener replaces default loading entirely; setting it back to null
        // restores the base behaviour.
        if (customMsgListener != null) {
            customMsgListener.onMessageReady(messageInfo);
        } else {
            super.loadChatMessages(messageInfo);
        }
    }
}
