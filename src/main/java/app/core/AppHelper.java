package app.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.bridavo.doctor.bean.login.LoginInfo;
import com.bridavo.doctor.bean.mine.UserBean;
import com.bridavo.doctor.ui.login.LoginActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.DoctorSpStore;

/**
 * The application context and the signed-in doctor's session (login reply and profile, kept in
 * DoctorSpStore).
 */
public class AppHelper {
    public static Application app;

    /** WeChat app id, from the system property "doctor.wxAppId". */
    public static String wxAppId = System.getProperty("doctor.wxAppId", "");

    public static IWXAPI wxApi;

    private static LoginInfo loginInfo;
    private static UserBean user;

    /** Keeps the context and prepares the WeChat handle; registering with WeChat waits for consent. */
    public static void init(Application application) {
        app = application;
        wxApi = WXAPIFactory.createWXAPI(application, wxAppId, true);
    }

    public static Context getAppContext() {
        return app;
    }

    /** Runs once the user has accepted the privacy policy. */
    public static void onPrivacyAgreed() {
        if (wxApi != null) {
            wxApi.registerApp(wxAppId);
        }
    }

    public static void saveLoginInfo(LoginInfo info) {
        loginInfo = info;
        DoctorSpStore.setLoginInfo(info);
    }

    public static LoginInfo getLoginInfo() {
        if (loginInfo == null) {
            loginInfo = DoctorSpStore.getLoginInfo();
        }
        return loginInfo;
    }

    public static void saveUser(UserBean userBean) {
        user = userBean;
        DoctorSpStore.setUserBean(userBean);
    }

    /** The signed-in doctor's profile, or null before sign-in. */
    public static UserBean getUser() {
        if (user == null) {
            user = DoctorSpStore.getUserBean();
        }
        return user;
    }

    /** Never null: "" when nobody is signed in. */
    public static String getToken() {
        LoginInfo info = getLoginInfo();
        return info == null || info.getToken() == null ? "" : info.getToken();
    }

    /** 0 when nobody is signed in. */
    public static long getDoctorId() {
        LoginInfo info = getLoginInfo();
        if (info != null && info.getDoctorId() != 0) {
            return info.getDoctorId();
        }
        UserBean bean = getUser();
        return bean == null || bean.getDoctorId() == null ? 0 : bean.getDoctorId();
    }

    public static String getOrganizationCode() {
        UserBean bean = getUser();
        return bean == null || bean.getOrganizationCode() == null ? "" : bean.getOrganizationCode();
    }

    public static String getUserPhone() {
        UserBean bean = getUser();
        return bean == null || bean.getDoctorPhone() == null ? "" : bean.getDoctorPhone();
    }

    public static String getDoctorPhone() {
        return getUserPhone();
    }

    /** Forgets the signed-in doctor, here and in storage. */
    public static void clearSession() {
        loginInfo = null;
        user = null;
        DoctorSpStore.clearLoginInfo();
        DoctorSpStore.clearUserBean();
    }

    public static void logout() {
        clearSession();
    }

    /**
     * Ends the session and opens the login screen in a fresh task; a non-empty msg is shown as a toast.
     */
    public static void forceLogout(String msg) {
        clearSession();
        if (app == null) {
            return;
        }
        Intent intent = new Intent(app, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }
}
