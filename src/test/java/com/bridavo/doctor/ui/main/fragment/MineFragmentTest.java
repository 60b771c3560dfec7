/*
 * Exercises the Mine tab of the main screen: the header's refresh from the server, the screens
 * each menu row and button open, and the customer-service dial dialog. openMineTab builds
 * MainActivity and switches tabs, and each test must assign its result to main before text() or
 * tapMenu() read from it. Menu rows are tapped by adapter position in the two lists, so reordering
 * a menu changes which screen each position opens. clickInDialog is shared with other test classes
 * for pressing dialog buttons by their label.
 */
package com.bridavo.doctor.ui.main.fragment;

import static com.bridavo.doctor.TestSupport.awaitStarted;
import static com.bridavo.doctor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.bean.mine.UserBean;
import com.bridavo.doctor.ui.main.MainActivity;
import com.bridavo.doctor.ui.mine.AttentionMeActivity;
import com.bridavo.doctor.ui.mine.MyComplaintActivity;
import com.bridavo.doctor.ui.mine.PersonalInfoActivity;
import com.bridavo.doctor.ui.mine.QrCodeCardActivity;
import com.bridavo.doctor.ui.mine.shippingaddress.MyAddressListActivity;
import com.bridavo.doctor.widget.NormalWebViewActivity;
import com.example.sodoctor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.core.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Null until a test assigns it from openMineTab.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.signIn();
    }

    /** Opens the Mine tab of the main screen, as its tab button does. */
    static MainActivity openMineTab() {
        TestSupport.grantDevicePermissions();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main, R.id.tv_tab_mine);
        // Idling lets the work queued by the tab click run, so the Mine views exist when the
        // method returns.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Clicks the text view with this text in the latest dialog. */
    public static void clickInDialog(String text) {
        // Searches the whole decor view of the most recent dialog. Idling afterwards lets work
        // posted by the click run before the caller checks anything.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first, pre-order search: a view is tested before its children, and the first match in
     * child order wins. Returns null when no TextView shows exactly this text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Taps the menu row with this title in one of the two menu lists. */
    private void tapMenu(int listId, int position) {
        // Waiting lets the menu lists lay out. findViewHolderForAdapterPosition only returns
        // holders that are already laid out, so an unlaid row would throw on the next line.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView list = main.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void headerIsRefreshedOnResumeAndMenusOpenTheirScreensAndComplaintDials() {
        // A stale name is saved first, so seeing 张明 afterwards proves the header is refreshed from
        // the server when the tab opens rather than read from the saved user.
        UserBean stale = AppHelper.getUser();
        stale.setRealName("旧名字");
        AppHelper.saveUser(stale);
        main = openMineTab();
        waitUntil(() -> text(R.id.txt_name).equals("张明"));
        assertEquals("主治医师", text(R.id.txt_doc_level));
        assertEquals("三甲", text(R.id.tv_sanjia));
        assertEquals("示例中医诊所-中医内科", text(R.id.tv_doctor_orz));

        TestSupport.click(main, R.id.rl_user_info);
        assertEquals(PersonalInfoActivity.class.getName(), awaitStarted().getComponent().getClassName());
        tapMenu(R.id.rv_mine_menu, 1);
        assertEquals(AttentionMeActivity.class.getName(), awaitStarted().getComponent().getClassName());
        tapMenu(R.id.rv_mine_menu, 5);
        assertEquals(MyAddressListActivity.class.getName(), awaitStarted().getComponent().getClassName());
        tapMenu(R.id.rv_mine_menu_bottom, 3);
        MyComplaintActivity complaint = Robolectric.buildActivity(MyComplaintActivity.class, awaitStarted()).setup().get();
        TextView hint = complaint.findViewById(R.id.tv_hint);
        Spanned spanned = (Spanned) hint.getText();
        // The first clickable span in the complaint hint is invoked directly, which avoids
        // locating a touch offset inside the text; it starts the tel: intent checked next.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(hint);
        assertEquals("tel:400-000-0000", awaitStarted().getDataString());
        tapMenu(R.id.rv_mine_menu_bottom, 0);
        Intent org = awaitStarted();
        assertEquals(QrCodeCardActivity.class.getName(), org.getComponent().getClassName());
        // The same QR card screen serves the organisation card, selected by the is_org extra set
        // to true.
        assertTrue(org.getBooleanExtra("is_org", false));

        TestSupport.click(main, R.id.tv_kefu_phone);
        // The dial intent only starts after the confirm dialog's button is pressed, not on the
        // first tap.
        assertTrue(TestSupport.dialogShows("您即将拨打客服电话400-000-0000"));
        clickInDialog("拨打");
        Intent dial = awaitStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void policyRowsOpenTheirPages() {
        main = openMineTab();
        tapMenu(R.id.rv_mine_menu_bottom, 1);
        Intent page = awaitStarted();
        assertEquals(NormalWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra("title"));
        // Rows 1 and 2 of the bottom list open the user agreement and privacy pages in
        // NormalWebViewActivity. Only the end of each url is compared.
        assertTrue(page.getStringExtra("url").endsWith("h5/doctor_yonghuxieyi.html"));
        tapMenu(R.id.rv_mine_menu_bottom, 2);
        assertTrue(awaitStarted().getStringExtra("url").endsWith("h5/doctor_yinsizhengce.html"));
    }
}
