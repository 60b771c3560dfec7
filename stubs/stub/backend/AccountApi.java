// Stand-in for the app's REST backend: login, SMS, password, doctor profile, IM account, policies,
// app version and logout endpoints (paths from app.net.api.ApiService / SuspendApiService).
package stub.backend;

import static stub.backend.BackendStandIn.FAIL;
import static stub.backend.BackendStandIn.LOGIN_FAILED;
import static stub.backend.BackendStandIn.STORE;
import static stub.backend.BackendStandIn.route;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class AccountApi {

    static final String SMS_LOGIN = "1";
    static final String SMS_FIND_PASSWORD = "8";

    private AccountApi() {
    }

    static void register() {
        route("POST", "sxx/uas/UserBasicMS/login/doLogin", AccountApi::login);
        route("POST", "sxx/uas/UserBasicMS/login/doLogout", c -> {
            STORE.tokens.remove(c.token);
            return true;
        });
        route("GET", "sxx/uas/UserBasicMS/sms/sendSms", c -> {
            String phone = phone(c);
            String type = c.need("type");
            if (!phone.matches("1\\d{10}")) {
                throw new BackendStandIn.Fail(FAIL, "请输入正确的手机号");
            }
            if ((SMS_LOGIN.equals(type) || SMS_FIND_PASSWORD.equals(type)) && STORE.doctorByPhone(phone) == null) {
                throw new BackendStandIn.Fail(FAIL, "该手机号未注册");
            }
            STORE.sendSms(phone, type);
            return true;
        });
        route("GET", "sxx/uas/UserBasicMS/sms/validateSms", c -> {
            if (!STORE.validateSms(phone(c), c.need("type"), c.need("code", "smsCode", "verifyCode"))) {
                throw new BackendStandIn.Fail(FAIL, "验证码错误或已过期");
            }
            return true;
        });
        route("POST", "sxx/uas/UserBasicMS/password/forDoctor/setLoginPwd", c -> {
            String password = c.need("password", "newPassword", "pwd");
            String phone = c.str("phone", "mobilePhone", "mobile");
            JsonObject doctor = null;
            // Logged out (find password): the phone must have passed validateSms for type 8 just before.
            if (phone != null && STORE.useValidation(phone, SMS_FIND_PASSWORD)) {
                doctor = STORE.doctorByPhone(phone);
            } else if (c.token != null && !c.token.isEmpty() || phone == null) {
                doctor = c.doctor();
            }
            if (doctor == null) {
                throw new BackendStandIn.Fail(FAIL, "验证码已失效，请重新获取");
            }
            String old = c.str("oldPassword");
            if (old != null && !old.equalsIgnoreCase(doctor.get("pwd").getAsString())) {
                throw new BackendStandIn.Fail(FAIL, "原密码错误");
            }
            doctor.addProperty("pwd", password);
            return true;
        });
        route("GET", "sxx/uas/UserBasicMS/doctor/detailForApp", c -> {
            c.doctor();
            return Store.profile(doctorById(c.num("doctorId"))).deepCopy();
        });
        route("GET", "sxx/aas/aas/user/im/get", c -> {
            c.doctor();
            JsonObject doctor = doctorById(c.num("userId"));
            String imUserId = doctor.get("imUserId").getAsString();
            JsonObject im = new JsonObject();
            im.addProperty("userId", imUserId);
            im.addProperty("userSig", Store.hmacHex(STORE.imSecret, imUserId));
            im.addProperty("nickName", Store.profile(doctor).get("realName").getAsString());
            im.addProperty("faceUrl", Store.profile(doctor).get("docPhoto").getAsString());
            return im;
        });
        route("GET", "sxx/aas/aas/order/getData", c -> {
            c.doctor();
            return doctorById(c.num("doctorId")).getAsJsonObject("homeState").deepCopy();
        });
        route("GET", "sxx/mdas/MediaDomainMS/common/privacyPolicy/getUrl", c -> {
            JsonObject policy = STORE.policies.get(c.need("code"));
            if (policy == null) {
                throw new BackendStandIn.Fail(FAIL, "协议不存在");
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("code", policy.get("code").getAsString());
            bean.addProperty("name", policy.get("name").getAsString());
            bean.addProperty("h5Url", BackendStandIn.baseUrl() + "h5/" + policy.get("code").getAsString() + ".html");
            return bean;
        });
        route("GET", "h5/*", c -> {
            String name = c.path.substring(c.path.lastIndexOf('/') + 1);
            JsonObject policy = STORE.policies.get(name.replace(".html", ""));
            if (policy == null) {
                throw new BackendStandIn.Fail(404, "页面不存在");
            }
            return new BackendStandIn.Raw("text/html; charset=utf-8",
                    policy.get("html").getAsString().getBytes(StandardCharsets.UTF_8));
        });
        route("POST", "sxx/uas/UserBasicMS/platform/app/getAppConfig", c -> {
            String appType = c.str("appType");
            String platform = c.str("platform", "platForm");
            if (appType != null && !appType.equals(STORE.app.get("appType").getAsString())
                    || platform != null && !platform.equals(STORE.app.get("platForm").getAsString())) {
                throw new BackendStandIn.Fail(FAIL, "应用不存在");
            }
            JsonObject info = STORE.app.deepCopy();
            info.remove("apkText");
            info.addProperty("downloadUrl", BackendStandIn.baseUrl() + apkName());
            return info;
        });
        route("GET", "download/*", c -> {
            if (!c.path.equals("/" + apkName())) {
                throw new BackendStandIn.Fail(404, "文件不存在");
            }
            // The APK path answers with the seed's text plus the version name as UTF-8 bytes under
            // the package-archive type, so a download gets a short text body; a real APK download
            // would deliver an installable package, which this body is not.
            String text = STORE.app.get("apkText").getAsString() + STORE.app.get("newestVersion").getAsString();
            return new BackendStandIn.Raw("application/vnd.android.package-archive", text.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** Password (loginType 3 or a password field), SMS code (loginType 2) or WeChat code (loginType 1 or wxCode). */
    private static Object login(BackendStandIn.Call c) {
        String type = c.str("loginType");
        String password = c.str("password", "pwd");
        String wxCode = c.str("wxCode");
        JsonObject doctor;
        if ("1".equals(type) || "WX".equals(type) || wxCode != null) {
            Integer doctorId = STORE.wechatCodes.remove(wxCode != null ? wxCode : c.need("code"));
            doctor = doctorId == null ? null : STORE.doctorById(doctorId);
            if (doctor == null) {
                throw new BackendStandIn.Fail(LOGIN_FAILED, "微信授权已失效，请重试");
            }
        } else if ("2".equals(type) || "PHONE".equals(type) || password == null) {
            String phone = phone(c);
            doctor = STORE.doctorByPhone(phone);
            if (doctor == null) {
                throw new BackendStandIn.Fail(LOGIN_FAILED, "该手机号未注册");
            }
            if (!STORE.useSmsCode(phone, SMS_LOGIN, c.need("smsCode", "code", "verifyCode"))) {
                throw new BackendStandIn.Fail(LOGIN_FAILED, "验证码错误或已过期");
            }
        } else {
            doctor = STORE.doctorByAccount(c.need("username", "userName", "account", "phone"));
            if (doctor == null || !password.equalsIgnoreCase(doctor.get("pwd").getAsString())) {
                throw new BackendStandIn.Fail(LOGIN_FAILED, "账号或密码错误");
            }
        }
        JsonObject profile = Store.profile(doctor);
        JsonObject info = new JsonObject();
        info.addProperty("authTag", profile.get("authTag").getAsInt());
        info.addProperty("busiType", doctor.get("busiType").getAsInt());
        info.addProperty("doctorId", Store.id(doctor));
        info.addProperty("needBindPhone", Store.phone(doctor).isEmpty() ? 1 : 0);
        info.addProperty("officeStatus", profile.get("officeStatus").getAsInt());
        info.addProperty("openId", doctor.get("openId").getAsString());
        info.addProperty("token", STORE.issueToken(doctor));
        return info;
    }

    private static String phone(BackendStandIn.Call c) {
        return c.need("mobilePhone", "phone", "mobile");
    }

    private static JsonObject doctorById(long doctorId) {
        JsonObject doctor = STORE.doctorById(doctorId);
        if (doctor == null) {
            throw new BackendStandIn.Fail(FAIL, "医生不存在");
        }
        return doctor;
    }

    private static String apkName() {
        return "download/doctor-" + STORE.app.get("newestVersion").getAsString() + ".apk";
    }
}
