// Stand-in for the Tencent IM SDK (com.tencent.imsdk, served but native-only): only the members this app
// calls, working against the in-process IM service stub.im.ImServer.
package com.tencent.imsdk.v2;

/** A text message, or a custom one when customElem is set. Times are in seconds. */
public class V2TIMMessage {
    public String msgID;
    public String sender;
    public String groupID;
    public String userID;
    public long timestamp;
    public String text;
    public V2TIMCustomElem customElem;

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }
}
