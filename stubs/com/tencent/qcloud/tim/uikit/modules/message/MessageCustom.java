// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a modified fork no registry serves): only the members
// this app calls, the payload of a group-tip custom message.
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageCustom {
    public String businessID;
    public String opUser;
    public String content;
}
