// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a modified fork no registry serves): a message of the server's IM history.
package com.tencent.qcloud.tim.uikit.modules.message;

public class HistoryMessageBean {
}
