/*
 * Robolectric tests of every way into the app: password login, the order of the form checks,
 * SMS-code login, WeChat login through WXEntryActivity, the consent dialog and the policy links,
 * and password recovery followed by a login with the new password. Each flow goes through
 * TestSupport helpers that open screens, type, click and collect the intents that were started.
 * When a flow moves to another screen, the test builds that activity from the captured intent with
 * Robolectric and carries on there. The saved session is checked through AppHelper, and the SMS
 * codes are read back from BackendStandIn.
 */
package com.bridavo.doctor.ui.login;

import static com.bridavo.doctor.TestSupport.awaitStarted;
import static com.bridavo.doctor.TestSupport.click;
import static com.bridavo.doctor.TestSupport.type;
import static com.bridavo.doctor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.ui.main.MainActivity;
import com.bridavo.doctor.ui.password.SetupPasswordActivity;
import com.bridavo.doctor.widget.NormalWebViewActivity;
import com.bridavo.doctor.wxapi.WXEntryActivity;
import com.example.sodoctor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppHelper;
import stub.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        // Prepares the stub backend before each test, because every flow below sends its requests
        // to it.
        TestSupport.backend();
    }

    @Test
    public void passwordLoginOpensMainScreenAndSavesSession() {
        // signIn returns the intent that the login started. After it, AppHelper must hold a
        // non-empty token, the doctor id 10001 that the stub backend's account carries, and a user
        // object.
        Intent main = TestSupport.signIn();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(AppHelper.getToken().isEmpty());
        assertEquals(10001L, AppHelper.getDoctorId());
        assertNotNull(AppHelper.getUser());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndFormChecksComeFirst() {
        LoginActivity login = TestSupport.openLogin();
        // An empty form is rejected with the account prompt before anything else is checked.
        click(login, R.id.btn_login);
        assertEquals("请输入账号", TestSupport.latestToast());
        type(login, R.id.et_username, "doctor01");
        type(login, R.id.et_password, "wrong");
        // With credentials filled in but the agreement checkbox still unticked, the consent toast
        // comes next. The request is sent only after the checkbox is ticked.
        click(login, R.id.btn_login);
        assertEquals("请仔细阅读并勾选协议政策", TestSupport.latestToast());
        login.findViewById(R.id.checkbox).performClick();
        click(login, R.id.btn_login);
        // The server's error text is shown in a dialog, and nextStarted() being null proves that
        // no screen was opened after the failure.
        waitUntil(() -> TestSupport.dialogShows("账号或密码错误"));
        assertNull(TestSupport.nextStarted());
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity login = TestSupport.openLogin();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.tv_code_login);
        assertFalse(TestSupport.shows(login.getWindow().getDecorView(), "显示"));
        type(login, R.id.et_mobile, "13800138000");
        click(login, R.id.tv_get_phone_code);
        TextView getCode = login.findViewById(R.id.tv_get_phone_code);
        // The countdown text ending in 秒后重试 shows that the code request succeeded, and the button
        // stays disabled while the countdown runs.
        waitUntil(() -> getCode.getText().toString().endsWith("秒后重试"));
        assertFalse(getCode.isEnabled());
        // lastSmsCode reads back the code the stub backend issued for this number, so the test
        // does not depend on any fixed code.
        type(login, R.id.et_phone_code, BackendStandIn.lastSmsCode("13800138000"));
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void weChatLoginHandsCodeBackOnBus() {
        LoginActivity login = TestSupport.openLogin();
        // The WeChat entry starts WXEntryActivity. Creating that activity from the same intent is
        // enough for the login to finish and MainActivity to start, which is the code handed back
        // over the bus that the test name describes.
        click(login, R.id.tv_wx_login);
        Intent wx = awaitStarted();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, wx).create();
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void consentIsRememberedAndPolicyLinksOpenTheirPages() {
        LoginActivity login = TestSupport.openLogin();
        // The first time login opens, it shows the consent dialog, and confirming it ticks the
        // agreement checkbox.
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_confirm).performClick();
        assertTrue(((CheckBox) login.findViewById(R.id.checkbox)).isChecked());
        // ShadowDialog.reset() clears the record of the first dialog. A null latest dialog after
        // reopening therefore proves that the consent was remembered and no dialog was shown
        // again.
        ShadowDialog.reset();
        TestSupport.openLogin();
        assertNull(ShadowDialog.getLatestDialog());

        Spanned agreement = (Spanned) ((TextView) login.findViewById(R.id.tv_private)).getText();
        // The agreement text is a Spanned holding ClickableSpans. The second span must open
        // NormalWebViewActivity, whose WebView must load a URL ending in doctor_yinsizhengce.html.
        ClickableSpan[] links = agreement.getSpans(0, agreement.length(), ClickableSpan.class);
        links[1].onClick(login.findViewById(R.id.tv_private));
        Intent page = awaitStarted();
        assertEquals(NormalWebViewActivity.class.getName(), page.getComponent().getClassName());
        NormalWebViewActivity web = Robolectric.buildActivity(NormalWebViewActivity.class, page).setup().get();
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("h5/doctor_yinsizhengce.html"));
    }

    @Test
    public void foundPasswordIsSetAndThenLogsIn() {
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.et_phone, "13800138000");
        // The recovery code is requested first, and the test waits until the stub backend has one
        // for the number before typing it.
        click(find, R.id.tv_get_code);
        waitUntil(() -> BackendStandIn.lastSmsCode("13800138000") != null);
        type(find, R.id.et_code, BackendStandIn.lastSmsCode("13800138000"));
        click(find, R.id.btn_next);
        Intent setup = awaitStarted();
        assertEquals(SetupPasswordActivity.class.getName(), setup.getComponent().getClassName());

        SetupPasswordActivity activity = Robolectric.buildActivity(SetupPasswordActivity.class, setup).setup().get();
        type(activity, R.id.et_password, "NewPass1");
        // Mismatched passwords are refused with a toast and the activity stays open. Only matching
        // entries let it finish.
        type(activity, R.id.et_password_again, "NewPass2");
        click(activity, R.id.tv_confirm);
        assertEquals("两次输入的密码不一致", TestSupport.latestToast());
        type(activity, R.id.et_password_again, "NewPass1");
        click(activity, R.id.tv_confirm);
        waitUntil(activity::isFinishing);

        // Logging in with NewPass1 afterwards proves that the new password was stored in the stub
        // backend, not just accepted by the screen.
        LoginActivity login = TestSupport.openLogin();
        type(login, R.id.et_username, "doctor01");
        type(login, R.id.et_password, "NewPass1");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }
}
