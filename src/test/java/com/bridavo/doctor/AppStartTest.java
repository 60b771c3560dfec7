/*
 * Checks that the manifest's Application is App and that launching the package opens
 * LoginActivity. That screen shows a consent dialog over a password login form, which can switch
 * to the phone-code form.
 */
package com.bridavo.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bridavo.doctor.ui.login.LoginActivity;
import com.example.sodoctor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void backend() {
        TestSupport.backend();
    }

    @Test
    public void launcherOpensLoginFormAndConsentDialog() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // The launch intent comes from the package manager, so this follows the manifest's
        // launcher entry rather than naming the activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        // setup runs the activity to resumed, and idling the main looper then runs work posted
        // during startup before the dialog is checked.
        Activity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("温馨提示", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_username).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_password).getVisibility());
        // The password form is the default: account and password fields visible, phone-code field
        // gone.
        assertEquals(View.GONE, login.findViewById(R.id.et_phone_code).getVisibility());
        // Switching to code login shows the mobile field and hides the password.
        login.findViewById(R.id.tv_code_login).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_mobile).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.et_password).getVisibility());
    }
}
