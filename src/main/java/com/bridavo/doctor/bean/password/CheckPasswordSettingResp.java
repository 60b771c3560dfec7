package com.bridavo.doctor.bean.password;

/** Which passwords the doctor has set; fields join as their readers come into the app. */
public class CheckPasswordSettingResp {
    private Boolean wallet;

    public Boolean getWallet() {
        return wallet;
    }

    public void setWallet(Boolean wallet) {
        this.wallet = wallet;
    }
}
