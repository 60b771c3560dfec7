/*
 * Plain data holder for the login reply: doctor id, open id, token and several integer flags,
 * filled through setters and read through getters.
 */
package com.bridavo.doctor.bean.login;

public class LoginInfo {
    private int authTag;
    private int busiType;
    private int doctorId;
    private int needBindPhone;
    private int officeStatus;
    private String openId;
    private String token;

    public int getAuthTag() {
        return authTag;
    }

    public int getBusiType() {
        return busiType;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public int getNeedBindPhone() {
        return needBindPhone;
    }

    public int getOfficeStatus() {
        return officeStatus;
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }

    /**
     * 是否需要绑定手机
     *
     * @return needBindPhone 为 1 时返回 true
     */
    public boolean needBindPhone() {
        // Turns the raw flag into a boolean: only 1 means binding is needed, so 0, 2 or any other
        // value gives false; getNeedBindPhone still returns the raw int.
        return needBindPhone == 1;
    }

    public void setAuthTag(int authTag) {
        this.authTag = authTag;
    }

    public void setBusiType(int busiType) {
        this.busiType = busiType;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public void setNeedBindPhone(int needBindPhone) {
        this.needBindPhone = needBindPhone;
    }

    public void setOfficeStatus(int officeStatus) {
        this.officeStatus = officeStatus;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
