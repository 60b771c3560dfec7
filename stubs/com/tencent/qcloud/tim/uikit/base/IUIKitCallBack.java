// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a modified fork no registry serves): only the members
// this app calls, the callback of a TUIKit task.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
