/*
 * Serializable holder of an IM conversation's type and id, so both travel together, for example as
 * one Intent extra or event payload.
 */
package com.bridavo.doctor.bean.event;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

//保存会话类型和会话 ID
public class ConversationTypeBean implements Serializable {

    public TIMConversationType conversationType;
    public String conversationId;

    public ConversationTypeBean(TIMConversationType conversationType, String conversationId) {
        this.conversationType = conversationType;
        this.conversationId = conversationId;
    }
}
