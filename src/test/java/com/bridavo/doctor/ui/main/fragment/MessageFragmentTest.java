/*
 * Checks the IM side of the main screen: logging the doctor into IM once MainActivity starts, and
 * the message tab's conversation list. setUp grants device permissions and builds the signed-in
 * main screen that both tests share. The list test reads rows through row(), deletes one
 * conversation and checks it is gone from ImServer. It then opens another conversation and checks
 * that starting the chat clears the unread badges on the row and on the tab.
 */
package com.bridavo.doctor.ui.main.fragment;

import static com.bridavo.doctor.TestSupport.click;
import static com.bridavo.doctor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.ui.main.MainActivity;
import com.bridavo.doctor.ui.msg.TXChatActivity;
import com.example.sodoctor.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.login.ProfileManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.common.ImUserInfoStore;
import stub.im.ImServer;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    /**
     * Built fresh in setUp for each test; both tests read their views from it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.grantDevicePermissions();
        main = Robolectric.buildActivity(MainActivity.class, TestSupport.signIn()).setup().get();
    }

    /** The row of the list showing this text, after a layout pass; null when none does. */
    static View row(RecyclerView list, String text) {
        // Idling the main looper for a second lets pending adapter updates and layout run, so the
        // children reflect the latest data.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Only attached children are scanned, so a row outside the laid-out area is not found.
        // Callers dereference the result directly, so a missing row ends in a
        // NullPointerException.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void mainScreenLogsTheDoctorIntoIm() {
        // IM login completes asynchronously. Once it reports doctor_10001, the same id must also
        // be set in ImUserInfoStore and in the ProfileManager user model.
        waitUntil(() -> "doctor_10001".equals(V2TIMManager.getInstance().getLoginUser()));
        assertEquals("doctor_10001", ImUserInfoStore.instance.getImUserInfo().getUserId());
        assertEquals("doctor_10001", ProfileManager.getInstance().getUserModel().userId);
    }

    @Test
    public void messageTabListsConversationsDeletesAndOpensChats() {
        click(main, R.id.tv_tab_message);
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("tab1").requireView().findViewById(R.id.rv_list);
        // Two conversations exist for this doctor; waiting on the count makes sure both have
        // loaded before any row is read.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        View wang = row(list, "王芳 女 32岁");
        assertEquals("2", ((TextView) wang.findViewById(R.id.conversation_unread)).getText().toString());
        assertEquals("问诊中", ((TextView) wang.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("饭后更明显。", ((TextView) wang.findViewById(R.id.tv_desc)).getText().toString());
        // The main screen's own unread badge is visible while a conversation still has unread
        // messages.
        assertEquals(View.VISIBLE, main.findViewById(R.id.conversation_unread).getVisibility());

        row(list, "李华 男 45岁").findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Deleting removes the conversation on ImServer too, not just from the adapter.
        assertEquals(1, ImServer.conversations("doctor_10001").size());

        row(list, "王芳 女 32岁").findViewById(R.id.rl_item).performClick();
        Intent chat = TestSupport.awaitStarted();
        assertEquals(TXChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("AS20240301002", chat.getStringExtra("keyOrderNo"));
        // The group id is the order number prefixed with ask_, so AS20240301002 gives
        // ask_AS20240301002.
        assertEquals("ask_AS20240301002", chat.getStringExtra("KeyGroupId"));

        // Starting the chat marks the conversation read, after which the tab badge and the row
        // badge both disappear.
        assertNotNull(Robolectric.buildActivity(TXChatActivity.class, chat).setup().get());
        waitUntil(() -> main.findViewById(R.id.conversation_unread).getVisibility() == View.GONE);
        assertEquals(View.GONE, row(list, "王芳 女 32岁").findViewById(R.id.conversation_unread).getVisibility());
    }
}
