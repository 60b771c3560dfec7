/*
 * Robolectric test for PasswordManagerActivity's three rows: login, wallet and withdrawal
 * password. Each row's text tells whether that password is set (去修改) or not (去设置), and clicking
 * the row starts the matching setup screen. WalletSteps starts those screens and performs the
 * binding and withdrawal-password steps. The test changes the login password, checks the wallet
 * and withdrawal entries, and after a pause and resume sees the withdrawal row switch to change
 * mode.
 */
package com.bridavo.doctor.ui.password;

import static com.bridavo.doctor.TestSupport.awaitStarted;
import static com.bridavo.doctor.TestSupport.click;
import static com.bridavo.doctor.TestSupport.type;
import static com.bridavo.doctor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.ui.wallet.SetupWithdrawalPasswordActivity;
import com.bridavo.doctor.ui.wallet.WalletSteps;
import com.bridavo.doctor.ui.wallet.WithdrawBindWxActivity;
import com.example.sodoctor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PasswordManagerTest {

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.signIn();
    }

    @Test
    public void rowsShowWhatIsSetAndOpenTheMatchingSetup() {
        ActivityController<PasswordManagerActivity> controller = WalletSteps.start(PasswordManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PasswordManagerActivity.class));
        PasswordManagerActivity manager = controller.get();
        TextView login = manager.findViewById(R.id.tv_set_login_pw);
        TextView withdraw = manager.findViewById(R.id.tv_set_withdraw_pw);
        // The row texts follow the loaded settings; at the start only the login password is set.
        waitUntil(() -> login.getText().toString().equals("去修改"));
        assertEquals("去设置", ((TextView) manager.findViewById(R.id.tv_set_wallet_pw)).getText().toString());
        assertEquals("去设置", withdraw.getText().toString());

        // Changing the login password takes the current one.
        click(manager, R.id.tv_set_login_pw);
        Intent loginSetup = awaitStarted();
        assertEquals("login", loginSetup.getStringExtra("type"));
        SetupPasswordActivity current = WalletSteps.start(SetupPasswordActivity.class, loginSetup).get();
        // A wrong old password is refused with a toast and keeps the screen open; the right one
        // finishes it.
        type(current, R.id.et_old_password, "Wrong@123");
        type(current, R.id.et_password, "NewPass1");
        type(current, R.id.et_password_again, "NewPass1");
        click(current, R.id.tv_confirm);
        waitUntil(() -> "原密码错误".equals(TestSupport.latestToast()));
        assertFalse(current.isFinishing());
        type(current, R.id.et_old_password, "Doctor@123");
        click(current, R.id.tv_confirm);
        waitUntil(current::isFinishing);

        click(manager, R.id.tv_set_wallet_pw);
        Intent wallet = awaitStarted();
        assertEquals(SetupPasswordActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("wallet", wallet.getStringExtra("type"));
        // The wallet row, unset here, still opens with isOldPassword true, unlike the withdrawal
        // change below.
        assertTrue(wallet.getBooleanExtra("isOldPassword", false));

        // No withdrawal password: WeChat must be bound first, then the withdrawal password is set up.
        click(manager, R.id.tv_set_withdraw_pw);
        assertEquals(WithdrawBindWxActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // Binding first is what lets the second click on the same row go on to the
        // withdrawal-password setup.
        WalletSteps.bindWeChat();
        click(manager, R.id.tv_set_withdraw_pw);
        Intent setup = awaitStarted();
        assertEquals(SetupWithdrawalPasswordActivity.class.getName(), setup.getComponent().getClassName());
        WalletSteps.setWithdrawalPassword(setup, "123456");

        // Pausing and resuming makes the manager reload its settings, so the withdrawal row then
        // reads 去修改.
        controller.pause().resume();
        waitUntil(() -> withdraw.getText().toString().equals("去修改"));
        click(manager, R.id.tv_set_withdraw_pw);
        Intent change = awaitStarted();
        assertEquals(SetupPasswordActivity.class.getName(), change.getComponent().getClassName());
        // Changing the withdrawal password opens SetupPasswordActivity with type pay and
        // isOldPassword false.
        assertEquals("pay", change.getStringExtra("type"));
        assertFalse(change.getBooleanExtra("isOldPassword", true));
    }
}
