// Stand-in for the Tencent IM SDK (com.tencent.imsdk, served but native-only): only the members this app
// calls, working against the in-process IM service stub.im.ImServer.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_GROUP = 2;
}
