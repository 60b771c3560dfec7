/*
 * Receives a MessageInfo once it has been prepared.
 */
package app.ui.msg.custom;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface MessageInfoCallback {

    /**
     * 消息就绪
     */
    void onMessageReady(MessageInfo messageInfo);
}
