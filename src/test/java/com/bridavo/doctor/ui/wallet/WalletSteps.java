package com.bridavo.doctor.ui.wallet;

import static com.bridavo.doctor.TestSupport.awaitStarted;
import static com.bridavo.doctor.TestSupport.click;
import static com.bridavo.doctor.TestSupport.waitUntil;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bridavo.doctor.wxapi.WXEntryActivity;
import com.example.sodoctor.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Steps the wallet tests share: the pay keypad, the withdrawal-password setup and the WeChat binding. */
public final class WalletSteps {


    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    public static <T extends Activity> T open(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type)).get();
    }

    public static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps digits (or "delete") on the screen's pay keypad. */
    public static void keyIn(Activity activity, String... keys) {
        View keyboard = activity.findViewById(R.id.pay_pass_key_board_view);
        for (String key : keys) {
            if (key.equals("delete")) {
                keyboard.findViewWithTag(key).performClick();
            } else {
                for (char c : key.toCharArray()) keyboard.findViewWithTag(String.valueOf(c)).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Sets the withdrawal password on its setup screen, opened by this intent. */
    public static void setWithdrawalPassword(Intent setup, String password) {
        SetupWithdrawalPasswordActivity activity = start(SetupWithdrawalPasswordActivity.class, setup).get();
        keyIn(activity, password);
        assertFalse(activity.findViewById(R.id.tv_confirm).isEnabled());
        keyIn(activity, password);
        click(activity, R.id.tv_confirm);
        waitUntil(activity::isFinishing);
    }

    /** Binds WeChat on the bind screen; returns the intent of the screen it opens next. */
    public static Intent bindWeChat() {
        WithdrawBindWxActivity bind = open(WithdrawBindWxActivity.class);
        click(bind, R.id.tv_go_bind);
        Robolectric.buildActivity(WXEntryActivity.class, awaitStarted()).create();
        Intent next = awaitStarted();
        waitUntil(bind::isFinishing);
        return next;
    }
}
