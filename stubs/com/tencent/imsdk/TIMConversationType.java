// Stand-in for the Tencent IM SDK (com.tencent.imsdk, served but native-only): only the members this app
// calls, working against the in-process IM service stub.im.ImServer.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C,
    Group
}
