// Stand-in for the Tencent IM SDK (com.tencent.imsdk, served but native-only): only the members this app
// calls, working against the in-process IM service stub.im.ImServer.
package com.tencent.imsdk;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import stub.im.ImServer;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    /** Marks the conversation read for the logged-in user; every message counts as read (lastMessage is ignored). */
    public void setReadMessage(V2TIMMessage lastMessage, TIMCallBack callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            callback.onError(6014, "未登录");
            return;
        }
        ImServer.markRead(user, type == TIMConversationType.Group ? ImServer.GROUP : ImServer.C2C, peer);
        callback.onSuccess();
    }
}
