/*
 * Robolectric tests for TXChatActivity, the order chat with a patient, covering messaging, order
 * end, the start-diagnosis countdown, the voice permission, the video call, prescribing, custom
 * message cards and pushed notices. setUp grants device permissions, launches MainActivity signed
 * in and waits for the IM login. It then registers the test on EventBus, so busCodes records each
 * BusEvent code posted during a test; tearDown unregisters it. openChat builds the activity with
 * an order number and the group id ask_ plus that number, and find searches a view tree by type
 * and text. Messages are injected and read back through ImServer, and order state through AskApi.
 */
package com.bridavo.doctor.ui.msg;

import static com.bridavo.doctor.TestSupport.click;
import static com.bridavo.doctor.TestSupport.shows;
import static com.bridavo.doctor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.ui.main.MainActivity;
import com.bridavo.doctor.ui.msg.custom.CustomChatLayout;
import com.example.sodoctor.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.liteav.trtcvideocalldemo.ui.TRTCVideoCallActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.core.ui.BusEvent;
import cn.jpush.android.service.JPushMessageReceiver;
import stub.backend.AskApi;
import stub.im.ImServer;

@RunWith(RobolectricTestRunner.class)
public class TXChatActivityTest {
    /**
     * Codes of the BusEvents posted while a test runs, in arrival order; tests only check that a
     * code is present.
     */
    private final List<Integer> busCodes = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.grantDevicePermissions();
        Robolectric.buildActivity(MainActivity.class, TestSupport.signIn()).setup();
        waitUntil(() -> "doctor_10001".equals(V2TIMManager.getInstance().getLoginUser()));
        // EventBus accepts this instance only because of the @Subscribe method below; registering
        // a class without one throws.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering stops the default EventBus from holding this instance into the next test.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onBusEvent(BusEvent event) {
        busCodes.add(event.getCode());
    }

    /** Opens the chat as the message list does and waits for the order's title. */
    static TXChatActivity openChat(String orderNo, String title) {
        // The group id is ask_ plus the order number, the same id the tests use to read ImServer
        // history and to send patient messages.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TXChatActivity.class)
                .putExtra("keyOrderNo", orderNo).putExtra("KeyGroupId", "ask_" + orderNo);
        TXChatActivity chat = Robolectric.buildActivity(TXChatActivity.class, intent).setup().get();
        // The title is filled only after the order loads, so waiting for it ensures the order data
        // is in place before the test acts.
        waitUntil(() -> title.equals(((TextView) chat.findViewById(R.id.tv_title_global)).getText().toString()));
        return chat;
    }

    /**
     * Depth-first search, root included, that returns the first view of the given type whose text,
     * when text is non-null, equals it; a null text matches any view of that type. It returns null
     * when nothing matches, which tests use to prove a button is absent.
     */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        // && binds tighter than ||, so this reads as "text is null, or the view is a TextView with
        // exactly that text"; a Button labelled with the text therefore matches View.class.
        if (type.isInstance(root) && (text == null || root instanceof TextView && text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void chatShowsOrderExchangesMessagesAndTurnsReadOnlyWhenEnded() {
        TXChatActivity chat = openChat("AS20240301002", "王芳  女  32岁");
        CustomChatLayout layout = chat.findViewById(R.id.chat_layout);
        assertEquals(View.VISIBLE, layout.getInputLayout().getVisibility());
        // The end-time text counts down in minutes and must be visible while the order is open.
        assertTrue(((TextView) chat.findViewById(R.id.tv_end_time)).getText().toString().endsWith("分后结束"));
        assertTrue(chat.findViewById(R.id.tv_end_time).isShown());
        assertTrue(shows(layout, "饭后更明显。"));
        // This order offers no video-call button, whereas order AS20240301003 below does.
        assertNull(find(layout, View.class, "视频通话"));

        find(layout, EditText.class, null).setText("请问饮食规律吗？");
        find(layout, View.class, "发送").performClick();
        assertTrue(shows(layout, "请问饮食规律吗？"));
        // History read from the patient's side ends with the doctor's message, so it reached the
        // group and not only the screen.
        List<V2TIMMessage> history = ImServer.history("patient_20001", ImServer.GROUP, "ask_AS20240301002");
        assertEquals("doctor_10001", history.get(history.size() - 1).sender);
        assertEquals("请问饮食规律吗？", history.get(history.size() - 1).text);

        ImServer.sendText("patient_20001", "ask_AS20240301002", "不太规律。");
        waitUntil(() -> shows(layout, "不太规律。"));

        // Ending the order on the backend must make the open chat hide the input, show the end
        // layout and post bus code 32.
        AskApi.endOrder("AS20240301002");
        waitUntil(() -> layout.getInputLayout().getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_end_layout).getVisibility());
        assertTrue(busCodes.contains(32));
    }

    @Test
    public void startDiagnosisReloadCountsDownOnceSendsOneOrderCardAndCloseDropsCallListener() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TXChatActivity.class).putExtra("is_start_diagnosis", true)
                .putExtra("keyOrderNo", "AS20240301002").putExtra("KeyGroupId", "ask_AS20240301002");
        ActivityController<TXChatActivity> controller = Robolectric.buildActivity(TXChatActivity.class, intent).setup();
        TextView endTime = controller.get().findViewById(R.id.tv_end_time);
        // The start-diagnosis intent first shows the order's original remaining time, beginning
        // with 19 hours.
        waitUntil(() -> endTime.getText().toString().startsWith("19小时"));
        // Moving expireTime to ten hours from now and then sending start_diagnosis makes the chat
        // reload the order; the text then begins with 9 hours, since a few seconds have already
        // passed.
        AskApi.order("AS20240301002").addProperty("expireTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + 10 * 3_600_000L)));
        ImServer.sendCustom("patient_20001", "ask_AS20240301002", "{\"cmd\":\"start_diagnosis\"}");
        waitUntil(() -> endTime.getText().toString().startsWith("9小时"));
        // One simulated minute should take 9 hours 59 minutes down to 9 hours 58; if the reload
        // left a second countdown running, the text would fall further than this.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("9小时58分后结束", endTime.getText().toString());
        // Exactly one message carries diagnosis_content, so the reload does not send the order
        // card a second time.
        assertEquals(1, ImServer.history("patient_20001", ImServer.GROUP, "ask_AS20240301002").stream()
                .filter(m -> m.customElem != null && new String(m.customElem.getData()).contains("diagnosis_content")).count());

        // Reflection reads TRTCAVCallImpl's private listeners list; the same list object is
        // checked before and after the activity is destroyed.
        Field field = TRTCAVCallImpl.class.getDeclaredField("listeners");
        field.setAccessible(true);
        List<?> callListeners = (List<?>) field.get(TRTCAVCallImpl.sharedInstance(endTime.getContext()));
        int open = callListeners.size();
        controller.pause().stop().destroy();
        // Destroying the chat must remove exactly one call listener, the one it added.
        assertEquals(open - 1, callListeners.size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void voiceRecordAsksForTheMicrophoneOnceWhilePendingAndSendsWhenAllowed() throws Exception {
        TXChatActivity chat = openChat("AS20240301002", "王芳  女  32岁");
        CustomChatLayout layout = chat.findViewById(R.id.chat_layout);
        View voice = find(layout, View.class, "按住说话");
        // With the microphone denied, pressing the voice button starts a permission-request
        // activity instead of recording.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        TestSupport.press(voice);
        Intent ask = TestSupport.awaitStarted();
        // The permission activity is built from the started intent's class name, so its result
        // callback can be driven directly.
        Activity asking = Robolectric.buildActivity((Class<Activity>) Class.forName(ask.getComponent().getClassName()), ask).setup().get();
        // A denial for request code 1 makes the app show its microphone-settings dialog.
        asking.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        waitUntil(() -> TestSupport.dialogShows("语音问诊需要使用麦克风，请在设置中开启录音权限。"));
        // Clears the already-started intent, so the following assertNull concerns only the second
        // press, which asks nothing while the dialog is pending.
        TestSupport.nextStarted();
        TestSupport.press(voice);
        assertNull(TestSupport.nextStarted());

        // Cancelling the dialog ends the pending state, so the next press asks for the permission
        // again.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), View.class, "取消").performClick();
        TestSupport.press(voice);
        assertNotNull(TestSupport.nextStarted());
        TestSupport.grantDevicePermissions();
        TestSupport.press(voice);
        // Once the permission is granted, a press records and sends a one-second voice message,
        // which is shown and stored with the same text.
        assertTrue(shows(layout, "[语音] 1\""));
        List<V2TIMMessage> history = ImServer.history("patient_20001", ImServer.GROUP, "ask_AS20240301002");
        assertEquals("[语音] 1\"", history.get(history.size() - 1).text);
    }

    @Test
    public void videoCallPrescribeAndPatientTabs() {
        TXChatActivity chat = openChat("AS20240301003", "赵强  男  28岁");
        CustomChatLayout layout = chat.findViewById(R.id.chat_layout);
        find(layout, View.class, "开处方").performClick();
        // This order already has a prescription, so prescribing is refused with a toast.
        waitUntil(() -> "您已开方，不再支持开方".equals(TestSupport.latestToast()));

        find(layout, View.class, "视频通话").performClick();
        Intent call = TestSupport.awaitStarted();
        assertEquals(TRTCVideoCallActivity.class.getName(), call.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<UserModel> callees = (List<UserModel>) call.getSerializableExtra("user_model_list");
        // The callee carries 15 minutes of call time, and starting the call sets the order's
        // videoStatus to 1; hanging up on the call screen sets it to 3.
        assertEquals(15, callees.get(0).minute);
        assertEquals(1, AskApi.order("AS20240301003").get("videoStatus").getAsInt());
        TRTCVideoCallActivity screen = Robolectric.buildActivity(TRTCVideoCallActivity.class, call).setup().get();
        find(screen.getWindow().getDecorView(), View.class, "挂断").performClick();
        waitUntil(() -> AskApi.order("AS20240301003").get("videoStatus").getAsInt() == 3);

        click(chat, R.id.tv_diagnosis_history);
        Intent history = TestSupport.awaitStarted();
        assertEquals(DiagnosisHistoryActivity.class.getName(), history.getComponent().getClassName());
        // The history screen is opened for this order's patient, id 20003.
        assertEquals(20003L, history.getLongExtra("patient_id", 0));
        DiagnosisHistoryActivity records = Robolectric.buildActivity(DiagnosisHistoryActivity.class, history).setup().get();
        RecyclerView rows = records.findViewById(R.id.rv_list_history);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);

        click(chat, R.id.tv_diagnosis_doc);
        Intent info = TestSupport.awaitStarted();
        PatientInfoActivity patient = Robolectric.buildActivity(PatientInfoActivity.class, info).setup().get();
        TextView content = patient.findViewById(R.id.tv_content);
        // Patient info starts with the name, sex and age lines, separated by newlines.
        waitUntil(() -> content.getText().toString().startsWith("姓名：赵强\n性别：男\n年龄：28岁"));
    }

    @Test
    public void customMessagesAreDrawnByKind() {
        TXChatActivity chat = openChat("AS20240301002", "王芳  女  32岁");
        CustomChatLayout layout = chat.findViewById(R.id.chat_layout);
        // A type 2 md_record card shows the basic health info heading, the patient line and the
        // prescription flag, and shows only the date part of createTime.
        ImServer.sendCustom("patient_20001", "ask_AS20240301002", "{\"cmd\":\"md_record\",\"data\":{\"type\":2,\"patientName\":\"王芳\","
                + "\"patientSex\":\"女\",\"patientAge\":\"32\",\"orgName\":\"市第一医院\",\"askDetail\":\"胃痛\",\"hasRecipe\":1,"
                + "\"createTime\":\"2024-02-01 10:00:00\"}}");
        ImServer.sendCustom("patient_20001", "ask_AS20240301002", "{\"cmd\":\"do_comment\",\"data\":{\"maxProgress\":4,\"content\":\"很专业\"}}");
        // An unknown cmd is drawn as the generic custom-message text instead of a card.
        ImServer.sendCustom("patient_20001", "ask_AS20240301002", "{\"cmd\":\"no_such_card\"}");
        waitUntil(() -> shows(layout, "患者发送-基本健康信息"));
        assertTrue(shows(layout, "就诊人：王芳    女    32岁"));
        assertTrue(shows(layout, "是否开方：是"));
        assertTrue(shows(layout, "就诊日期：2024-02-01"));
        assertTrue(shows(layout, "[自定义消息]"));

        ((View) layout.findViewById(R.id.rating_bar).getParent()).performClick();
        assertTrue(TestSupport.dialogShows("很专业"));
        assertTrue(TestSupport.dialogShows("张明  主治医师"));
    }

    @Test
    public void pushedNewAskShowsInTheChatAndRegistrationPostsBus20() {
        TXChatActivity chat = openChat("AS20240301002", "王芳  女  32岁");
        TextSwitcher notice = chat.findViewById(R.id.hs_new_diagnosis);
        // A JPush received-message broadcast with code new_ask; its data is itself a JSON string,
        // hence the doubly escaped quotes.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushMessageReceiver.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushMessageReceiver.EXTRA_MESSAGE, "{\"code\":\"new_ask\",\"data\":\"{\\\"patientName\\\":\\\"李华\\\"}\"}"));
        // The notice switcher shows the new-ask text, and bus code 14 is posted.
        waitUntil(() -> "有新问诊".equals(((TextView) notice.getCurrentView()).getText().toString()));
        assertTrue(busCodes.contains(14));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushMessageReceiver.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushMessageReceiver.EXTRA_MESSAGE, "{\"code\":\"register_success\",\"data\":null}"));
        // A register_success push with null data posts bus code 20.
        waitUntil(() -> busCodes.contains(20));
    }
}
