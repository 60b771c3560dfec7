// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a modified fork no registry serves): only the members
// this app calls, a message of the server's IM history.
package com.tencent.qcloud.tim.uikit.modules.message;

public class HistoryMessageBean {
    private String groupID;
    private String fromAccount;
    private String nickName;
    private long msgTime;
    private MsgBody msgBody;

    public String getGroupID() {
        return groupID;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getNickName() {
        return nickName;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public MsgBody getMsgBody() {
        return msgBody;
    }

    /** msgType is the element name: TIMTextElem, TIMCustomElem, TIMImageElem, TIMSoundElem, TIMVideoFileElem. */
    public static class MsgBody {
        private String msgType;
        private MessageContent msgContent;

        public String getMsgType() {
            return msgType;
        }

        public MessageContent getMsgContent() {
            return msgContent;
        }
    }
}
