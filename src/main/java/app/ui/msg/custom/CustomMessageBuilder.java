/*
 * Builds TUIKit custom MessageInfo objects by serialising a CustomCmd to JSON and handing the
 * string to MessageInfoUtil.buildCustomMessage.
 */
package app.ui.msg.custom;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.bridavo.doctor.bean.ask.AskOrderListBean;
import com.bridavo.doctor.bean.ask.CustomCmd;

/**
 * 自定义消息构建工具类
 */
public class CustomMessageBuilder {

    public static MessageInfo buildStartDiagnosisMessage() {
        // The start command passes null as its payload; only the diagnosis content command carries
        // an order bean.
        CustomCmd customCmd = CustomCmd.createCustomCmd("start_diagnosis", null);
        return buildCustomMessage(customCmd.toJsonString());
    }

    public static MessageInfo buildDiagnosisContentMessage(AskOrderListBean orderBean) {
        CustomCmd customCmd = CustomCmd.createCustomCmd("diagnosis_content", orderBean);
        return buildCustomMessage(customCmd.toJsonString());
    }

    /**
     * Any JSON string can be sent through here; the two builders above only fix the command name
     * and payload.
     */
    public static MessageInfo buildCustomMessage(String customData) {
        return MessageInfoUtil.buildCustomMessage(customData);
    }
}
