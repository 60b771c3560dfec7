package com.bridavo.doctor.bean.wallet;

/** Whether a WeChat account is bound for withdrawals. */
public class WechatBindStatusBean {
    private boolean weChatBind;

    public boolean getWeChatBind() {
        return weChatBind;
    }

    public void setWeChatBind(boolean weChatBind) {
        this.weChatBind = weChatBind;
    }
}
