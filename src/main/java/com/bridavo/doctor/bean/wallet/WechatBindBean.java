package com.bridavo.doctor.bean.wallet;

/** The WeChat account just bound for withdrawals. */
public class WechatBindBean {
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
