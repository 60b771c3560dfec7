// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a modified fork no registry serves): only the members
// this app calls, the payload of a "typing" custom message.
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageTyping {
    public int userAction;
    public String actionParam;
}
