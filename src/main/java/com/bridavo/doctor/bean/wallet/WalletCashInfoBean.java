package com.bridavo.doctor.bean.wallet;

/** The wallet: balance, total withdrawn, and the WeChat nickname withdrawals go to (null when none is bound). */
public class WalletCashInfoBean {
    private String currentCash;
    private String totalWithdrawCash;
    private String nickName;

    public String getCurrentCash() {
        return currentCash;
    }

    public void setCurrentCash(String currentCash) {
        this.currentCash = currentCash;
    }

    public String getTotalWithdrawCash() {
        return totalWithdrawCash;
    }

    public void setTotalWithdrawCash(String totalWithdrawCash) {
        this.totalWithdrawCash = totalWithdrawCash;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
