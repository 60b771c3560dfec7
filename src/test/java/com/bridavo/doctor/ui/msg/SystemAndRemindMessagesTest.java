/*
 * Robolectric tests for the message tab's system conversation and the server reminder list. setUp
 * launches MainActivity signed in and waits for the IM login. The first test sends twelve C2C
 * messages from the administrator account and finds the system row in MessageFragment's list by
 * groupType 1. It then opens TXSystemChatActivity and checks that messages load ten at a time with
 * no input bar. The second test opens WenZhenMessageActivity from the server entry and reads its
 * first reminder row.
 */
package com.bridavo.doctor.ui.msg;

import static com.bridavo.doctor.TestSupport.click;
import static com.bridavo.doctor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.bean.msg.ConversationListBean;
import com.bridavo.doctor.ui.consultation.ConsultationRoomTest;
import com.bridavo.doctor.ui.main.MainActivity;
import com.bridavo.doctor.ui.main.adapter.ConversationListAdapter;
import com.bridavo.doctor.ui.main.fragment.MessageFragment;
import com.example.sodoctor.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.im.ImServer;

@RunWith(RobolectricTestRunner.class)
public class SystemAndRemindMessagesTest {
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.backend();
        main = Robolectric.buildActivity(MainActivity.class, TestSupport.signIn()).setup().get();
        waitUntil(() -> "doctor_10001".equals(V2TIMManager.getInstance().getLoginUser()));
    }

    @Test
    public void systemRowOpensTheReadOnlySystemChatPagedTenAtATime() {
        // Twelve messages exceed one page of ten, so the first load shows 3 to 12 and the oldest
        // two need another page.
        for (int i = 1; i <= 12; i++) {
            V2TIMMessage msg = new V2TIMMessage();
            msg.text = "系统通知" + i;
            ImServer.send("administrator", ImServer.C2C, "doctor_10001", msg);
        }
        click(main, R.id.tv_tab_message);
        // Idling lets the message tab's fragment create its view before it is searched.
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragment).findFirst().get().getView().findViewById(R.id.rv_list);
        ConversationListAdapter adapter = (ConversationListAdapter) list.getAdapter();
        // Conversations load asynchronously; groupType 1 marks the system conversation row.
        ConsultationRoomTest.await(() -> adapter.getData().stream().anyMatch(c -> c.getGroupType() == 1));
        List<ConversationListBean> rows = adapter.getData();
        int system = rows.indexOf(rows.stream().filter(c -> c.getGroupType() == 1).findFirst().get());
        // Scrolling and then idling lays out the system row, because off-screen positions have no
        // view holder.
        list.scrollToPosition(system);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View row = list.findViewHolderForAdapterPosition(system).itemView;
        assertTrue(TestSupport.shows(row, "系统消息"));
        row.findViewById(R.id.rl_item).performClick();
        Intent intent = ConsultationRoomTest.started();
        TXSystemChatActivity chat = Robolectric.buildActivity(TXSystemChatActivity.class, intent).setup().get();
        View messages = chat.chat_layout.getMessageLayout();
        waitUntil(() -> TestSupport.shows(messages, "系统通知12"));
        // Only the newest ten messages are shown, 12 down to 3, so message 2 must be absent.
        assertTrue(TestSupport.shows(messages, "系统通知3"));
        assertFalse(TestSupport.shows(messages, "系统通知2"));
        assertEquals(View.GONE, chat.chat_layout.getInputLayout().getVisibility());

        // Loading earlier messages fetches the remaining page, which brings in message 1.
        ConsultationRoomTest.clickText(messages, "查看更早的消息");
        waitUntil(() -> TestSupport.shows(messages, "系统通知1"));
    }

    @Test
    public void serverMessagesOpenTheReminderListPagedFromTheServer() {
        click(main, R.id.tv_tab_message);
        click(main, R.id.tv_server);
        Intent intent = ConsultationRoomTest.started();
        WenZhenMessageActivity remind = Robolectric.buildActivity(WenZhenMessageActivity.class, intent).setup().get();
        RecyclerView rows = remind.findViewById(R.id.rv_list);
        // The reminders come from the server: three rows, each laid out before the first one is
        // read.
        waitUntil(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() == 3);
        assertTrue(TestSupport.shows(rows.getChildAt(0), "患者李明华发起了图文问诊"));
        // The first row shows the reminder type and its time, separated by two spaces.
        assertTrue(TestSupport.shows(rows.getChildAt(0), "新问诊提醒  2024-05-22 09:00:00"));
    }
}
