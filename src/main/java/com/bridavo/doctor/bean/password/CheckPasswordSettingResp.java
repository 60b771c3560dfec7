package com.bridavo.doctor.bean.password;

/** Which of the doctor's passwords are set: login, wallet and withdrawal ("pay"). */
public class CheckPasswordSettingResp {
    private Boolean login;
    private Boolean wallet;
    private Boolean pay;

    public Boolean getLogin() {
        return login;
    }

    public void setLogin(Boolean login) {
        this.login = login;
    }

    public Boolean getWallet() {
        return wallet;
    }

    public void setWallet(Boolean wallet) {
        this.wallet = wallet;
    }

    public Boolean getPay() {
        return pay;
    }

    public void setPay(Boolean pay) {
        this.pay = pay;
    }
}
