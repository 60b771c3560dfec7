/*
 * Exercises the wallet screens under Robolectric, one user flow per test: setting the withdrawal
 * password, binding and unbinding WeChat, withdrawing, paging the withdrawal records, and the
 * amount rules of the withdraw form. Screens are started through WalletSteps, and the intent one
 * screen launches is picked up with awaitStarted and handed to the next screen, so the screens run
 * in the order a user would meet them. Outcomes are checked on views, toasts, dialogs and the
 * have_withdraw_pwd flag in DoctorSpStore, and some are checked again through a freshly built
 * MineViewModel.
 */
package com.bridavo.doctor.ui.wallet;

import static com.bridavo.doctor.TestSupport.awaitStarted;
import static com.bridavo.doctor.TestSupport.click;
import static com.bridavo.doctor.TestSupport.type;
import static com.bridavo.doctor.TestSupport.waitUntil;
import static com.bridavo.doctor.ui.wallet.WalletSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.ui.mine.MyWalletActivity;
import com.bridavo.doctor.ui.password.InputPayPasswordActivity;
import com.example.sodoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.common.DoctorSpStore;
import app.mine.viewmodel.MineViewModel;
import stub.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.signIn();
        // JUnit runs this before every test, so no test inherits a password flag set by another;
        // with the flag false, the withdraw button is expected to lead to password setup.
        DoctorSpStore.getSpDoctor().put("have_withdraw_pwd", false);
    }

    /**
     * The cash label is taken to read 0.00 until the balance arrives, so this waits for any other
     * text; an account whose balance really is 0.00 would never satisfy the wait.
     */
    private static ActivityController<MyWalletActivity> openWallet() {
        ActivityController<MyWalletActivity> wallet = WalletSteps.start(MyWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class));
        waitUntil(() -> !text(wallet.get(), R.id.tv_current_cash).equals("0.00"));
        return wallet;
    }

    @Test
    public void withdrawalPasswordIsEnteredTwiceAndMustMatch() {
        SetupWithdrawalPasswordActivity setup = WalletSteps.open(SetupWithdrawalPasswordActivity.class);
        View confirm = setup.findViewById(R.id.tv_confirm);
        View different = setup.findViewById(R.id.tv_different_passwords);
        WalletSteps.keyIn(setup, "111111");
        assertEquals("再次输入提现密码", text(setup, R.id.tv_password_title));
        assertEquals(View.VISIBLE, confirm.getVisibility());
        WalletSteps.keyIn(setup, "222222");
        assertEquals(View.VISIBLE, different.getVisibility());
        assertFalse(confirm.isEnabled());
        // The second entry holds six mismatched digits, so six deletes empty it; the first entry,
        // 111111, stays and is matched by the retyped digits.
        WalletSteps.keyIn(setup, "delete", "delete", "delete", "delete", "delete", "delete", "111111");
        assertEquals(View.INVISIBLE, different.getVisibility());
        assertTrue(confirm.isEnabled());

        click(setup, R.id.tv_confirm);
        waitUntil(setup::isFinishing);
        assertTrue(DoctorSpStore.getSpDoctor().getBoolean("have_withdraw_pwd"));
        // A new view model loads the settings afresh, so getPay reflects the loaded settings
        // rather than this screen's local flag.
        MineViewModel mine = new MineViewModel();
        mine.loadSetting();
        waitUntil(() -> mine.getSettingLiveData().getValue() != null);
        assertTrue(mine.getSettingLiveData().getValue().getPay());
    }

    @Test
    public void withdrawReducesBalanceAndWrongPasswordShowsMessage() {
        // bindWeChat returns the password-setup intent, as the WeChat test asserts, so binding has
        // to come first and its result feeds the setup.
        WalletSteps.setWithdrawalPassword(WalletSteps.bindWeChat(), "123456");
        ActivityController<MyWalletActivity> wallet = openWallet();
        click(wallet.get(), R.id.tv_withdraw);
        WithdrawActivity withdraw = WalletSteps.start(WithdrawActivity.class, awaitStarted()).get();
        assertEquals("提现到微信 ： 张明的微信", text(withdraw, R.id.tv_account_name));
        assertEquals("余额：¥1000.00，全部提现", text(withdraw, R.id.tv_withdraw_all_amount));

        type(withdraw, R.id.et_withdraw_amount, "100.50");
        click(withdraw, R.id.tv_withdraw);
        Intent input = awaitStarted();
        assertEquals("pay", input.getStringExtra("type"));
        WalletSteps.keyIn(WalletSteps.start(InputPayPasswordActivity.class, input).get(), "654321");
        waitUntil(() -> "提现密码错误".equals(TestSupport.latestToast()));
        // A wrong password must leave the withdraw screen open, which lets the next tap retry on
        // the same screen.
        assertFalse(withdraw.isFinishing());

        click(withdraw, R.id.tv_withdraw);
        WalletSteps.keyIn(WalletSteps.start(InputPayPasswordActivity.class, awaitStarted()).get(), "123456");
        waitUntil(withdraw::isFinishing);
        assertEquals("提现成功，请注意查收到账情况", TestSupport.latestToast());
        // The pause and resume round trip is what the test relies on to make the wallet load its
        // balance again.
        wallet.pause().resume();
        // 1000.00 minus the withdrawn 100.50 gives 899.50, which also proves the failed attempt
        // with 654321 took nothing.
        waitUntil(() -> text(wallet.get(), R.id.tv_current_cash).equals("899.50"));
    }

    @Test
    public void weChatIsBoundThenUnboundWithSmsCode() {
        Intent next = WalletSteps.bindWeChat();
        assertEquals(SetupWithdrawalPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张明的微信", DoctorSpStore.getSpDoctor().getString("WeChat_NickName"));
        WalletSteps.setWithdrawalPassword(next, "123456");

        MyWalletActivity wallet = openWallet().get();
        WXUnbindActivity unbind = WalletSteps.open(WXUnbindActivity.class);
        assertEquals("13800138000", text(unbind, R.id.tv_phone_number));
        click(unbind, R.id.tv_get_code);
        // The countdown text shows that the code request went through, so the code can then be
        // read back for this number.
        waitUntil(() -> text(unbind, R.id.tv_get_code).endsWith("秒后重试"));
        type(unbind, R.id.et_verify_code, BackendStandIn.lastSmsCode("13800138000"));
        click(unbind, R.id.tv_unbind);
        waitUntil(() -> TestSupport.dialogShows("解除微信零钱绑定成功"));
        // The success dialog has to be dismissed through its own button before the screen is
        // expected to finish.
        clickText((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        // Unbinding is expected to clear the password flag, close only the unbind screen and open
        // the bind screen again.
        assertFalse(DoctorSpStore.getSpDoctor().getBoolean("have_withdraw_pwd"));
        assertTrue(unbind.isFinishing());
        assertFalse(wallet.isFinishing());
        assertEquals(WithdrawBindWxActivity.class.getName(), awaitStarted().getComponent().getClassName());
        MineViewModel mine = new MineViewModel();
        mine.getWechatBindStatus();
        waitUntil(() -> mine.getWechatBindLiveData().getValue() != null);
        assertFalse(mine.getWechatBindLiveData().getValue().getWeChatBind());
    }

    @Test
    public void withdrawalRecordsArePagedAndGroupedByMonth() {
        MyWalletActivity wallet = openWallet().get();
        click(wallet, R.id.tv_withdraw_detail);
        Intent records = awaitStarted();
        // The wallet passes its withdrawn total as a string extra, and the records screen shows it
        // with a currency sign and unit.
        assertEquals("300.00", records.getStringExtra("totalWithdrawCash"));
        WithdrawDetailActivity detail = WalletSteps.start(WithdrawDetailActivity.class, records).get();
        assertEquals("¥300.00元", text(detail, R.id.tv_total_withdrawal_amount));
        RecyclerView list = detail.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // A RecyclerView creates view holders only during measure and layout, and here nothing
        // sizes the list, so it is laid out at 1080x1920 by hand; without this,
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A month header shows only on the first row of its month: rows 0 and 1 share a month, so
        // row 1 returns null, and row 2 begins the next month.
        assertEquals("2024年05月", groupTime(list, 0));
        assertNull(groupTime(list, 1));
        assertEquals("2024年04月", groupTime(list, 2));
        // After these three rows the refresh layout must report that nothing more can load, and
        // the empty-state view must stay hidden.
        assertTrue(((SmartRefreshLayout) detail.findViewById(R.id.include_refresh_list)).isNoMoreData());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_nothing).getVisibility());
    }

    /** Rules of the withdraw form: no withdrawal password → its setup; two decimals; 0.3 to 5000. */
    @Test
    public void amountKeepsTwoDecimalsAndMustBeWithinLimits() {
        WithdrawActivity withdraw = WalletSteps.open(WithdrawActivity.class);
        click(withdraw, R.id.tv_withdraw);
        // The flag is still false from setUp, so the tap opens password setup before the amount is
        // looked at.
        assertEquals(SetupWithdrawalPasswordActivity.class.getName(), awaitStarted().getComponent().getClassName());

        // The flag is set while the screen is already open; the final tap reaching the
        // pay-password screen shows that the screen reads it at click time.
        DoctorSpStore.getSpDoctor().put("have_withdraw_pwd", true);
        EditText amount = withdraw.findViewById(R.id.et_withdraw_amount);
        // Typing 00 is collapsed to 0, and 1.234 is cut to two decimals, giving 1.23.
        type(withdraw, R.id.et_withdraw_amount, "00");
        assertEquals("0", amount.getText().toString());
        type(withdraw, R.id.et_withdraw_amount, "1.234");
        assertEquals("1.23", amount.getText().toString());
        type(withdraw, R.id.et_withdraw_amount, "");
        click(withdraw, R.id.tv_withdraw);
        assertEquals("请输入提现金额", TestSupport.latestToast());
        // 0.29 lies below the 0.3 minimum and 5000.01 above the 5000 maximum, and each is rejected
        // with a toast.
        type(withdraw, R.id.et_withdraw_amount, "0.29");
        click(withdraw, R.id.tv_withdraw);
        assertTrue(TestSupport.latestToast().contains("最低金额为0.3元"));
        type(withdraw, R.id.et_withdraw_amount, "5000.01");
        click(withdraw, R.id.tv_withdraw);
        assertTrue(TestSupport.latestToast().contains("最高金额为5000元"));
        // None of the rejected amounts may have started a screen; nextStarted gives null only when
        // no start is pending.
        assertNull(TestSupport.nextStarted());
        // 5000 itself passes, so the upper limit is inclusive.
        type(withdraw, R.id.et_withdraw_amount, "5000");
        click(withdraw, R.id.tv_withdraw);
        assertEquals(InputPayPasswordActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    /**
     * Returns null for a row whose header is hidden. It needs the layout done by the caller, since
     * findViewHolderForAdapterPosition returns null for rows with no holder.
     */
    private static String groupTime(RecyclerView list, int position) {
        TextView header = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_group_time);
        return header.getVisibility() == View.VISIBLE ? header.getText().toString() : null;
    }

    /**
     * Clicks the first view under root that shows this text; if none matches, get(0) throws and
     * the test fails.
     */
    private static void clickText(ViewGroup root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
