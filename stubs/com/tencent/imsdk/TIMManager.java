// Stand-in for the Tencent IM SDK (com.tencent.imsdk, served but native-only): only the members this app
// calls, working against the in-process IM service stub.im.ImServer.
package com.tencent.imsdk;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    public static TIMManager getInstance() {
        return instance;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }
}
