// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a modified fork no registry serves): only the members
// this app calls, the chat a ChatLayout shows.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

/** type 1 is a one-to-one chat, 2 (V2TIMConversation.V2TIM_GROUP) a group. */
public class ChatInfo implements Serializable {
    private int type;
    private String id;
    private String chatName;
    private String orderNo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
