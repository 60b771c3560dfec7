// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a modified fork no registry serves): only the members
// this app calls, a message as the chat shows it.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * msgType: 0 text, 32 image, 48 sound, 64 video, 128 custom, 257 group tip, 264 group call.
 * status: 1 sending, 2 sent, 3 failed. Holds either the live IM message or the server history record.
 */
public class MessageInfo {
    private String id;
    private V2TIMMessage timMessage;
    private HistoryMessageBean historyMessageBean;
    private boolean group;
    private boolean peerRead;
    private boolean self;
    private String fromUser;
    private String groupNameCard;
    private long msgTime;
    private int msgType;
    private int status = 1;
    private Object extra;
    private int callType;
    private String dataPath;
    private int imgWidth;
    private int imgHeight;

    public void setId(String id) {
        this.id = id;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public HistoryMessageBean getHistoryMessageBean() {
        return historyMessageBean;
    }

    public void setHistoryMessageBean(HistoryMessageBean historyMessageBean) {
        this.historyMessageBean = historyMessageBean;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public void setPeerRead(boolean peerRead) {
        this.peerRead = peerRead;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public void setGroupNameCard(String groupNameCard) {
        this.groupNameCard = groupNameCard;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }
}
