// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a modified fork no registry serves): only the members
// this app calls, the link between an open chat and the IM service: loads its messages, sends, and receives
// new ones (marking them read while the chat is open).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.CustomTIMAdvancedMsgListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import stub.im.ImServer;

/**
 * Messages are loaded, sent and received through ImServer, and send returns only after the message
 * is added to the list. TUIKit's chat manager instead goes through the IM SDK's asynchronous calls
 * and reports back through callbacks.
 */
public class ChatManagerKit {
    private final ChatInfo chatInfo;
    private final MessageLayoutUI messageLayout;
    private final String self = V2TIMManager.getInstance().getLoginUser();
    private final Consumer<V2TIMMessage> receiver = this::onReceive;
    private CustomTIMAdvancedMsgListener customListener;

    public ChatManagerKit(ChatInfo chatInfo, MessageLayoutUI messageLayout) {
        this.chatInfo = chatInfo;
        this.messageLayout = messageLayout;
        if (self != null) {
            ImServer.listen(self, receiver);
        }
    }

    public void setCustomTIMAdvancedMsgListener(CustomTIMAdvancedMsgListener listener) {
        customListener = listener;
    }

    private int type() {
        return chatInfo.getType() == V2TIMConversation.V2TIM_GROUP ? ImServer.GROUP : ImServer.C2C;
    }

    public List<MessageInfo> history() {
        List<MessageInfo> list = new ArrayList<>();
        if (self != null) {
            for (V2TIMMessage msg : ImServer.history(self, type(), chatInfo.getId())) {
                list.add(toInfo(msg));
            }
        }
        return list;
    }

    /** Sends as the logged-in user; the message is shown either way, with status 2 (sent) or 3 (failed). */
    public void send(MessageInfo info) {
        V2TIMMessage sent = self == null ? null : ImServer.send(self, type(), chatInfo.getId(), info.getTimMessage());
        info.setFromUser(self);
        info.setStatus(sent != null ? 2 : 3);
        messageLayout.addMessage(info);
    }

    public void destroy() {
        ImServer.unlisten(self, receiver);
    }

    private void onReceive(V2TIMMessage msg) {
        String conversation = type() == ImServer.GROUP ? msg.groupID : msg.groupID == null ? msg.sender : null;
        if (!chatInfo.getId().equals(conversation)) {
            return;
        }
        ImServer.markRead(self, type(), chatInfo.getId());
        messageLayout.addMessage(toInfo(msg));
        if (customListener != null) {
            customListener.onReceiveNewMessage(msg);
        }
    }

    private MessageInfo toInfo(V2TIMMessage msg) {
        MessageInfo info = new MessageInfo();
        info.setId(msg.msgID);
        info.setTimMessage(msg);
        info.setGroup(msg.groupID != null);
        info.setFromUser(msg.sender);
        info.setSelf(msg.sender.equals(self));
        info.setMsgTime(msg.timestamp);
        info.setMsgType(msg.customElem != null ? 128 : 0);
        info.setExtra(msg.customElem != null ? "[自定义消息]" : msg.text);
        info.setStatus(2);
        return info;
    }
}
