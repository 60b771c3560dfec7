// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a modified fork no registry serves): the custom-message payload.
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageCustomDataBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
