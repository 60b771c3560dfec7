/*
 * End-to-end tests of consultation rooms, run as the seeded doctor. MainActivity's rooms tab
 * lists, searches, creates, joins and pages rooms through the backend.
 * TXConsultationRoomChatActivity sends group messages and loads their history through ImServer.
 * setUp signs in through the login form and builds MainActivity from the intent that sign-in
 * returns. Waiting goes through await and started, and find and clickText walk view trees by type
 * or text.
 */
package com.bridavo.doctor.ui.consultation;

import static com.bridavo.doctor.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.ui.diagnosis.ChatReportActivity;
import com.bridavo.doctor.ui.main.MainActivity;
import com.bridavo.doctor.ui.main.fragment.ConsultationRoomFragment;
import com.bridavo.doctor.ui.msg.TXChatActivityTest;
import com.example.sodoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.liteav.SelectContactActivity;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.qcloud.tim.uikit.component.video.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stub.backend.BackendStandIn;
import stub.im.ImServer;

@RunWith(RobolectricTestRunner.class)
public class ConsultationRoomTest {
    /**
     * The seeded doctor's IM account, under which ImServer history is read.
     */
    private static final String DOCTOR = "doctor_10001";
    private MainActivity main;
    private View room;

    @Before
    public void setUp() {
        TestSupport.backend();
        // signIn leaves the login screen destroyed and returns the intent it started, so
        // MainActivity is built as the user would reach it.
        main = Robolectric.buildActivity(MainActivity.class, TestSupport.signIn()).setup().get();
    }

    /** Like TestSupport.waitUntil, but lets the app's delays (the rooms' 500 ms) run. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each round moves the looper clock 100 ms so delayed posts come due. The 10 s limit
            // is wall-clock time, checked before each round.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Types into the open input dialog and confirms it. */
    static void confirmInput(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The input is the first EditText found in the dialog's view tree.
        EditText input = find(dialog.getWindow().getDecorView(), EditText.class);
        input.setText(text);
        // Pending main-thread work runs before the confirm button is pressed.
        ShadowLooper.idleMainLooper();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth first in child order, so the first match wins; null when nothing matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private RecyclerView openRooms() {
        click(main, R.id.tv_tab_room);
        ShadowLooper.idleMainLooper();
        // The rooms fragment is picked out of MainActivity's fragments; get() throws if it was
        // never added.
        room = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConsultationRoomFragment).findFirst().get().getView();
        RecyclerView list = room.findViewById(R.id.rv_list);
        // The seeded backend holds three rooms, so the list is ready once its adapter reports all
        // three.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        return list;
    }

    private TXConsultationRoomChatActivity openChat(Intent intent) {
        assertEquals(TXConsultationRoomChatActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TXConsultationRoomChatActivity.class, intent).setup().get();
    }

    @Test
    public void roomsTabListsSearchesCreatesAndJoinsRooms() {
        RecyclerView list = openRooms();
        assertEquals("数量：3", ((TextView) room.findViewById(R.id.tv_clinic_count)).getText().toString());

        ((EditText) room.findViewById(R.id.et_search)).setText("糖尿病");
        await(() -> list.getAdapter().getItemCount() == 1);
        ((EditText) room.findViewById(R.id.et_search)).setText("");
        await(() -> list.getAdapter().getItemCount() == 3);

        click(main, R.id.tv_create_room);
        assertTrue(TestSupport.dialogShows("创建诊室"));
        confirmInput("新建诊室");
        // Creating a room opens its chat under the typed name and makes an IM group of that name.
        // The list then reloads to four.
        Intent created = started();
        assertEquals("新建诊室", created.getStringExtra("name"));
        assertEquals("新建诊室", ImServer.groupName(created.getStringExtra("group_id")));
        await(() -> list.getAdapter().getItemCount() == 4);

        click(main, R.id.tv_join_room);
        assertTrue(TestSupport.dialogShows("加入诊室"));
        // Joining by id opens the chat under the room's stored name, not the typed text.
        confirmInput("room_0001");
        Intent joined = started();
        assertEquals("心内科会诊", joined.getStringExtra("name"));

        // A second passes so the double-click guard lets the enter button through.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.shows(list.getChildAt(i), "中医调理讨论")) {
                list.getChildAt(i).findViewById(R.id.tv_enter).performClick();
            }
        }
        assertEquals("room_0003", started().getStringExtra("group_id"));

        // Seventeen more rooms: after create i the count reads 5 + i, ending at 21. autoLoadMore
        // then brings the list to all 21, and the search still finds one match among them.
        for (int i = 0; i < 17; i++) {
            click(main, R.id.tv_create_room);
            confirmInput("诊室" + i);
            started();
            String count = "数量：" + (5 + i);
            await(() -> count.equals(((TextView) room.findViewById(R.id.tv_clinic_count)).getText().toString()));
        }
        ((SmartRefreshLayout) room.findViewById(R.id.include_list)).autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == 21);
        ((EditText) room.findViewById(R.id.et_search)).setText("糖尿病");
        await(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void groupChatSendsShowsHistoryAndReports() {
        openRooms();
        click(main, R.id.tv_join_room);
        confirmInput("room_0002");
        TXConsultationRoomChatActivity chat = openChat(started());
        ViewGroup input = chat.chat_layout.getInputLayout();
        find(input, EditText.class).setText("请大家看下这个病例");
        clickText(input, "发送");
        // No wait is needed, since the message is already on ImServer when the click returns.
        List<?> stored = ImServer.history(DOCTOR, ImServer.GROUP, "room_0002");
        assertEquals(1, stored.size());
        assertTrue(TestSupport.shows(chat.chat_layout.getMessageLayout(), "请大家看下这个病例"));

        // The second right-hand title action opens the chat report for this room, with the group
        // id passed as orderId.
        chat.getRightSecondText().performClick();
        Intent report = started();
        assertEquals(ChatReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("room_0002", report.getStringExtra("orderId"));
    }

    @Test
    public void moreActionsSendAPhotoAndCallTheRoomMembers() throws Exception {
        TestSupport.grantDevicePermissions();
        // backend() cleared the IM user model, so this waits until sign-in has set it again.
        await(() -> ProfileManager.getInstance().getUserModel() != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The group is created on ImServer directly, so the chat opens without going through the
        // rooms tab.
        ImServer.createGroup("room_0001", "心内科会诊", List.of("doctor_20002", DOCTOR));
        TXConsultationRoomChatActivity chat = openChat(new Intent(main, TXConsultationRoomChatActivity.class)
                .putExtra("group_id", "room_0001").putExtra("name", "心内科会诊"));
        ViewGroup input = chat.chat_layout.getInputLayout();
        ShadowLooper.idleMainLooper();
        clickText(input, "拍照");
        assertEquals(CameraActivity.class.getName(), started().getComponent().getClassName());
        File photo = File.createTempFile("photo", ".jpg");
        // CameraActivity hands the photo back through a static callback. Calling it with a
        // temporary file's path stores one image message.
        CameraActivity.mCallBack.onSuccess(photo.getPath());
        assertEquals(1, ImServer.history(DOCTOR, ImServer.GROUP, "room_0001").size());
        // A press and release on the hold-to-talk button sends a voice message, bringing the
        // stored count to two.
        TestSupport.press(TXChatActivityTest.find(input, View.class, "按住说话"));
        assertEquals(2, ImServer.history(DOCTOR, ImServer.GROUP, "room_0001").size());

        clickText(input, "语音通话");
        Intent audio = started();
        assertEquals(SelectContactActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals("room_0001", audio.getStringExtra(SelectContactActivity.EXTRA_GROUP_ID));
        clickText(input, "视频通话");
        // The video action starts the same contact picker, with type 2.
        assertEquals(2, started().getIntExtra(SelectContactActivity.EXTRA_TYPE, 0));
    }

    @Test
    public void historyPagesThirtyAtATimeStopsAtTheLastAndStepsBackOnFailure() {
        ImServer.createGroup("room_0001", "心内科会诊", List.of("doctor_20002", DOCTOR));
        // Another member sends 35 messages. The first page of thirty shows 6 to 35, so message 5
        // is absent until more history loads.
        for (int i = 1; i <= 35; i++) {
            ImServer.sendText("doctor_20002", "room_0001", "消息" + i);
        }
        Intent intent = new Intent(main, TXConsultationRoomChatActivity.class).putExtra("group_id", "room_0001").putExtra("name", "心内科会诊");
        TXConsultationRoomChatActivity chat = openChat(intent);
        View messages = chat.chat_layout.getMessageLayout();
        await(() -> TestSupport.shows(messages, "消息35"));
        assertTrue(TestSupport.shows(messages, "消息6"));
        assertFalse(TestSupport.shows(messages, "消息5"));

        clickText(messages, "查看更早的消息");
        await(() -> TestSupport.shows(messages, "消息1"));
        // 35 = 30 + 5, so the second page brings the last five and marks the history as exhausted.
        assertEquals(2, chat.pageNo);
        assertTrue(chat.noMoreHistory);

        // The flag is cleared by hand to force one more request, which fails on the expired token.
        // That failure opens LoginActivity, and pageNo stays at 2.
        chat.noMoreHistory = false;
        BackendStandIn.expireTokens();
        clickText(messages, "查看更早的消息");
        assertTrue(started().getComponent().getClassName().endsWith("LoginActivity"));
        assertEquals(2, chat.pageNo);
    }

    /** The next started screen, past blankj's permission requests (the main screen asks for location). */
    public static Intent started() {
        // nextStarted removes each intent it returns, so a skipped permission intent is gone and
        // later calls see only later starts.
        Intent[] intent = new Intent[1];
        await(() -> (intent[0] = TestSupport.nextStarted()) != null
                && !intent[0].getComponent().getClassName().equals("com.blankj.utilcode.util.UtilsTransActivity"));
        return intent[0];
    }

    public static void clickText(View root, String text) {
        // Clicks every matching view in the tree, not just the first, and does nothing when none
        // match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
