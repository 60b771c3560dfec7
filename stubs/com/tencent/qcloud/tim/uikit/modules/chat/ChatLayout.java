// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a modified fork no registry serves): only the members
// this app calls, a chat screen's body: title, message list and input bar, bound to one conversation by
// setChatInfo.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public class ChatLayout extends LinearLayout {
    private TextView titleBar;
    private MessageLayoutUI messageLayout;
    private InputLayout inputLayout;
    private ChatInfo chatInfo;
    private ChatManagerKit chatManager;

    public ChatLayout(Context context) {
        super(context);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds the title, the message list and the input bar (what it records or is typed is sent to the chat). */
    public void initDefault() {
        setOrientation(VERTICAL);
        titleBar = new TextView(getContext());
        titleBar.setGravity(Gravity.CENTER);
        addView(titleBar);
        messageLayout = new MessageLayoutUI(getContext());
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(getContext(), info -> sendMessage(info, false));
        addView(inputLayout);
    }

    /** Opens the conversation and loads its messages through loadChatMessages(null). */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.setText(chatInfo.getChatName());
        if (chatManager != null) {
            chatManager.destroy();
        }
        chatManager = new ChatManagerKit(chatInfo, messageLayout);
        loadChatMessages(null);
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /** The fork's per-screen role (2 consultation, 3 system, 4 room); the stand-in draws every role alike. */
    public void setRoll(int roll) {
    }

    public TextView getTitleBar() {
        return titleBar;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public MessageLayoutUI getMessageLayout() {
        return messageLayout;
    }

    public ChatManagerKit getChatManager() {
        return chatManager;
    }

    public void sendMessage(MessageInfo info, boolean retry) {
        chatManager.send(info);
    }

    /** lastMessage null asks for the first load: every stored message of the conversation. */
    public void loadChatMessages(MessageInfo lastMessage) {
        if (lastMessage == null) {
            for (MessageInfo info : chatManager.history()) {
                messageLayout.addMessage(info);
            }
        }
    }

    /** Older messages loaded by the screen for loadChatMessages; null or empty when there are none. */
    public void addHistoryDataMessages(List<MessageInfo> older) {
        if (older == null || older.isEmpty()) {
            messageLayout.noMoreHistory();
        } else {
            messageLayout.addHistory(older);
            messageLayout.setOnLoadMore(this::loadChatMessages);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (chatManager != null) {
            chatManager.destroy();
        }
    }
}
