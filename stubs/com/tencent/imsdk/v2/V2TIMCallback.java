// Stand-in for the Tencent IM SDK (com.tencent.imsdk, served but native-only): only the members this app
// calls, working against the in-process IM service stub.im.ImServer.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
