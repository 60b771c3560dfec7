/*
 * Robolectric tests for the wallet and withdrawal password flows, driving the screens and
 * MineViewModel in the order MineFragment runs them. Entries subscribes to EventBus and collects
 * the InputPasswordResultBean of each event 24, the password keyed into InputPayPasswordActivity,
 * which the tests then pass to verifyWalletPassword. setUp opens a plain host Activity to start
 * screens from. One test sets a wallet password, enters a wrong one and then the right one, and
 * opens the wallet; the other resets a forgotten withdrawal password with an SMS code.
 */
package com.bridavo.doctor.ui.password;

import static com.bridavo.doctor.TestSupport.awaitStarted;
import static com.bridavo.doctor.TestSupport.click;
import static com.bridavo.doctor.TestSupport.type;
import static com.bridavo.doctor.TestSupport.waitUntil;
import static com.bridavo.doctor.ui.wallet.WalletSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.bean.password.InputPasswordResultBean;
import com.bridavo.doctor.http.ApiException;
import com.bridavo.doctor.ui.mine.MyWalletActivity;
import com.bridavo.doctor.ui.wallet.SetupWithdrawalPasswordActivity;
import com.bridavo.doctor.ui.wallet.WalletSteps;
import com.bridavo.doctor.ui.wallet.WithdrawForgetPasswordActivity;
import com.example.sodoctor.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.common.DoctorSpStore;
import app.mine.viewmodel.MineViewModel;
import app.core.ui.BusEvent;
import stub.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class WalletPasswordTest {

    /** Stands where MineFragment listens: the passwords posted as event 24. */
    public static class Entries {
        /**
         * Kept in posting order, so the second key-in is read at index 1.
         */
        final List<InputPasswordResultBean> posted = new ArrayList<>();

        @Subscribe
        public void onEvent(BusEvent event) {
            // Only code 24 is kept, and its data is cast to InputPasswordResultBean; any other
            // code is ignored.
            if (event.getCode() == 24) posted.add((InputPasswordResultBean) event.getData());
        }
    }

    private Activity host;

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.signIn();
        // A bare Activity is the context each screen is started from; awaitStarted then returns
        // the intent it launched.
        host = WalletSteps.open(Activity.class);
    }

    /** The wallet entry as MineFragment runs it: no wallet password → its setup; then entry, check (20101 asks again), wallet. */
    @Test
    public void walletEntrySetsPasswordThenChecksItAndOpensWallet() {
        MineViewModel mine = new MineViewModel();
        mine.checkPasswordSetting();
        waitUntil(() -> mine.passwordSettingData().getValue() != null);
        // The server reports no wallet password yet, which is why the entry goes to setup first.
        assertFalse(mine.passwordSettingData().getValue().getWallet());

        SetupPasswordActivity.Companion.start(host, true, "wallet", null);
        SetupPasswordActivity setup = WalletSteps.start(SetupPasswordActivity.class, awaitStarted()).get();
        type(setup, R.id.et_password, "246810");
        type(setup, R.id.et_password_again, "246810");
        click(setup, R.id.tv_confirm);
        // Typing the same six digits twice and confirming finishes the setup.
        waitUntil(setup::isFinishing);

        Entries entries = new Entries();
        EventBus.getDefault().register(entries);
        InputPayPasswordActivity.navigator.start(host, "wallet");
        InputPayPasswordActivity input = WalletSteps.start(InputPayPasswordActivity.class, awaitStarted()).get();
        assertEquals("请输入密码", text(input, R.id.tv_title));
        WalletSteps.keyIn(input, "111111");
        // The keypad posts the password and finishes as soon as six digits are keyed, with no
        // confirm step.
        assertTrue(input.isFinishing());
        assertEquals(new InputPasswordResultBean("wallet", "111111"), entries.posted.get(0));
        mine.verifyWalletPassword(entries.posted.get(0).getPassword());
        // Verification is asynchronous; walletVerifyData ends up holding either an ApiException or
        // TRUE.
        waitUntil(() -> mine.walletVerifyData().getValue() instanceof ApiException);
        assertEquals(20101, ((ApiException) mine.walletVerifyData().getValue()).status);

        // The second attempt uses an explicit intent with type wallet, the extra navigator.start
        // sets.
        input = WalletSteps.start(InputPayPasswordActivity.class,
                new Intent(host, InputPayPasswordActivity.class).putExtra("type", "wallet")).get();
        WalletSteps.keyIn(input, "246810");
        mine.verifyWalletPassword(entries.posted.get(1).getPassword());
        waitUntil(() -> Boolean.TRUE.equals(mine.walletVerifyData().getValue()));

        MyWalletActivity wallet = WalletSteps.open(MyWalletActivity.class);
        // The wallet opens with the account's balance once verification has passed.
        waitUntil(() -> text(wallet, R.id.tv_current_cash).equals("1000.00"));
    }

    /** A forgotten withdrawal password: the keypad's "forgot" → SMS code 7 → a new withdrawal password. */
    @Test
    public void forgottenWithdrawalPasswordIsResetAfterSmsCode() {
        WalletSteps.setWithdrawalPassword(new Intent(host, SetupWithdrawalPasswordActivity.class), "135790");
        // Clearing the local flag after a real password is set lets the final check prove that the
        // reset sets it back to true.
        DoctorSpStore.getSpDoctor().put("have_withdraw_pwd", false);

        InputPayPasswordActivity.navigator.start(host, "pay");
        InputPayPasswordActivity input = WalletSteps.start(InputPayPasswordActivity.class, awaitStarted()).get();
        // Type pay gives the withdrawal title, and its forgot link leads to
        // WithdrawForgetPasswordActivity, which in turn starts ForgetPasswordActivity.
        assertEquals("输入提现密码", text(input, R.id.tv_title));
        click(input, R.id.tv_forget_password);
        Intent forgetPay = awaitStarted();
        assertEquals(WithdrawForgetPasswordActivity.class.getName(), forgetPay.getComponent().getClassName());
        WalletSteps.start(WithdrawForgetPasswordActivity.class, forgetPay);
        ForgetPasswordActivity forget = WalletSteps.start(ForgetPasswordActivity.class, awaitStarted()).get();

        click(forget, R.id.tv_get_code);
        TextView getCode = forget.findViewById(R.id.tv_get_code);
        // Once the code is sent, the button text turns into a retry countdown.
        waitUntil(() -> getCode.getText().toString().endsWith("秒后重试"));
        // The code typed is the last one the backend issued for the account's phone.
        type(forget, R.id.et_verify_code, BackendStandIn.lastSmsCode("13800138000"));
        click(forget, R.id.tv_next);
        Intent setup = awaitStarted();
        assertEquals(SetupWithdrawalPasswordActivity.class.getName(), setup.getComponent().getClassName());
        // Next starts the withdrawal-password setup and finishes the forget screen.
        assertTrue(forget.isFinishing());
        WalletSteps.setWithdrawalPassword(setup, "864200");
        assertTrue(DoctorSpStore.getSpDoctor().getBoolean("have_withdraw_pwd"));
    }
}
