/*
 * Checks the personal info screen: the profile shown on open, editing gender through a list dialog
 * and birthday through a date picker, clearing the app cache, starting WeChat binding and logging
 * out. After each edit the test waits for the displayed value and then checks AppHelper's stored
 * user, so the screen and the saved profile must agree. Dialogs are driven through Robolectric
 * shadows and MineFragmentTest.clickInDialog.
 */
package com.bridavo.doctor.ui.mine;

import static com.bridavo.doctor.TestSupport.awaitStarted;
import static com.bridavo.doctor.TestSupport.waitUntil;
import static com.bridavo.doctor.ui.main.fragment.MineFragmentTest.clickInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.ui.login.LoginActivity;
import com.bridavo.doctor.wxapi.WXEntryActivity;
import com.example.sodoctor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.core.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    /**
     * Assigned by each test from open() before text() reads from it.
     */
    private PersonalInfoActivity screen;

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.signIn();
    }

    // ButterKnife's click guard re-enables itself through the main looper.
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    /** Opens the screen as the Mine tab's header does: a plain intent. */
    private PersonalInfoActivity open() {
        return Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void genderAndBirthdayAreSavedAndShownFromTheReloadedProfile() {
        screen = open();
        assertEquals("张明", text(R.id.tv_user_name));
        assertEquals("男", text(R.id.tv_gender));
        assertEquals("1980-05-12", text(R.id.tv_birthDay));
        assertEquals("已绑定", text(R.id.tv_we_chat));

        TestSupport.click(screen, R.id.ll_gender);
        // Item 2 of the gender list leads to sex code 2, which is shown as 女.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitUntil(() -> text(R.id.tv_gender).equals("女"));
        assertEquals(Integer.valueOf(2), AppHelper.getUser().getSex());

        TestSupport.click(screen, R.id.ll_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 0 with day 20 becomes 1985-01-20.
        picker.updateDate(1985, 0, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> text(R.id.tv_birthDay).equals("1985-01-20"));
        assertEquals("1985-01-20", AppHelper.getUser().getBirthDay());
    }

    @Test
    public void cacheIsClearedWeChatBindAsksWeChatAndLogoutReturnsToLogin() throws IOException {
        // A 2048-byte file in the cache directory is shown as 2.00KB (2048 / 1024), and after
        // clearing as 0.00B. The test waits for both values instead of reading them at once.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        screen = open();
        waitUntil(() -> text(R.id.tv_app_cache).equals("2.00KB"));
        TestSupport.click(screen, R.id.ll_clear_cache);
        clickInDialog("确定");
        waitUntil(() -> text(R.id.tv_app_cache).equals("0.00B"));

        TestSupport.click(screen, R.id.ll_we_chat);
        Intent weChat = awaitStarted();
        assertEquals(WXEntryActivity.class.getName(), weChat.getComponent().getClassName());

        TestSupport.click(screen, R.id.tv_logout);
        assertTrue(TestSupport.dialogShows("确定退出登录？"));
        clickInDialog("确定");
        // Logout starts the login screen and leaves the stored token as an empty string.
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("", AppHelper.getToken());
    }
}
