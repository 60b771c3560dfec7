/*
 * Persists the doctor's login info and profile as Gson JSON strings in the "sp_doctor" preference
 * file, and reads two counters from it. Each getter parses on every call, so callers get a fresh
 * object rather than a cached one. The clear methods write an empty string, which the getters
 * treat the same as a missing key and map to null.
 */
package app.common;

import android.text.TextUtils;

import com.bridavo.doctor.bean.login.LoginInfo;
import com.bridavo.doctor.bean.mine.UserBean;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

public class DoctorSpStore {

    public static SPUtils getSpDoctor() {
        return SPUtils.getInstance("sp_doctor");
    }

    public static LoginInfo getLoginInfo() {
        String info = getSpDoctor().getString("login_info");
        // Covers both a missing key and one emptied by clearLoginInfo; malformed JSON still
        // reaches Gson and throws.
        if (TextUtils.isEmpty(info)) {
            return null;
        }
        return new Gson().fromJson(info, LoginInfo.class);
    }

    /**
     * Overwrites any earlier value in full; there is no field-level merge.
     */
    public static void setLoginInfo(LoginInfo loginInfo) {
        String info = new Gson().toJson(loginInfo);
        getSpDoctor().put("login_info", info);
    }

    /**
     * An empty string is stored rather than the key being removed, so getLoginInfo's isEmpty check
     * returns null.
     */
    public static void clearLoginInfo() {
        getSpDoctor().put("login_info", "");
    }

    public static UserBean getUserBean() {
        String bean = getSpDoctor().getString("user_bean");
        if (TextUtils.isEmpty(bean)) {
            return null;
        }
        return new Gson().fromJson(bean, UserBean.class);
    }

    public static void setUserBean(UserBean userBean) {
        String bean = new Gson().toJson(userBean);
        getSpDoctor().put("user_bean", bean);
    }

    public static void clearUserBean() {
        getSpDoctor().put("user_bean", "");
    }

    /**
     * Both counters fall back to 0 when the key has never been written.
     */
    public static int getWenZhenCount() {
        return getSpDoctor().getInt("wen_zhen_count", 0);
    }

    public static int getNewGhCount() {
        return getSpDoctor().getInt("new_gh", 0);
    }

}
