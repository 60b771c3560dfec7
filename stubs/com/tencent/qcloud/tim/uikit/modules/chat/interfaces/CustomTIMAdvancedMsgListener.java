// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a modified fork no registry serves): only the members
// this app calls, told of each new message arriving in the open chat.
package com.tencent.qcloud.tim.uikit.modules.chat.interfaces;

import com.tencent.imsdk.v2.V2TIMMessage;

public interface CustomTIMAdvancedMsgListener {
    void onReceiveNewMessage(V2TIMMessage msg);
}
