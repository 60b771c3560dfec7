/*
 * Builds the login request body for one of three login methods. Each static factory sets loginType
 * and fills only the fields that method needs, leaving the others null.
 */
package com.bridavo.doctor.bean.login;

/**
 * Login request body. loginType follows LoginActivity.LoginType: 1 WeChat, 2 phone + SMS code, 3 user name + password.
 */
public class DoLoginBean {
    /**
     * Primitive, so a bean built with new has loginType 0, a value none of the factories use.
     */
    private int loginType;
    private String username;
    private String password;
    private String mobilePhone;
    private String smsCode;
    private String wxCode;

    /**
     * Only username and password are set; mobilePhone, smsCode and wxCode stay null.
     */
    public static DoLoginBean buildUserPwLoginInfo(String username, String password) {
        DoLoginBean bean = new DoLoginBean();
        bean.loginType = 3;
        bean.username = username;
        bean.password = password;
        return bean;
    }

    public static DoLoginBean buildPhoneSmsCodeLoginInfo(String mobilePhone, String smsCode) {
        DoLoginBean bean = new DoLoginBean();
        bean.loginType = 2;
        bean.mobilePhone = mobilePhone;
        bean.smsCode = smsCode;
        return bean;
    }

    /**
     * Only wxCode is set, so the phone and password fields stay null.
     */
    public static DoLoginBean buildWXLoginInfo(String wxCode) {
        DoLoginBean bean = new DoLoginBean();
        bean.loginType = 1;
        bean.wxCode = wxCode;
        return bean;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getWxCode() {
        return wxCode;
    }
}
