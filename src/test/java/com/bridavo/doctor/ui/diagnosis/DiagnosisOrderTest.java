/*
 * Robolectric tests of the online consultation order flow for the signed-in doctor doctor_10001,
 * against a stub backend and a stub IM server. Activities are started through their start helpers
 * or by taps. Each fired intent, returned by TestSupport.awaitStarted, is checked and then used to
 * build the next activity. One test follows a waiting order from the list to its detail, starts
 * treatment and reads the group chat history that results. The other opens a completed order,
 * copies its number and opens its comment.
 */
package com.bridavo.doctor.ui.diagnosis;

import static com.bridavo.doctor.TestSupport.click;
import static com.bridavo.doctor.TestSupport.shows;
import static com.bridavo.doctor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ClipboardUtils;
import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.ui.main.MainActivity;
import com.bridavo.doctor.ui.main.OrderCommentActivity;
import com.bridavo.doctor.ui.msg.TXChatActivity;
import com.example.sodoctor.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.backend.AskApi;
import stub.im.ImServer;

@RunWith(RobolectricTestRunner.class)
public class DiagnosisOrderTest {
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.grantDevicePermissions();
        main = Robolectric.buildActivity(MainActivity.class, TestSupport.signIn()).setup().get();
        // Setup waits until the IM SDK reports doctor_10001 as the logged-in user; the chat
        // history read later is keyed by that user.
        waitUntil(() -> "doctor_10001".equals(V2TIMManager.getInstance().getLoginUser()));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void waitingOrderIsReceivedAndOpensTheChatWithTheGreeting() {
        // start fires an intent instead of building the activity, so the list is built from the
        // intent awaitStarted hands back.
        DiagnosisOrderListActivity.start(main, 1);
        DiagnosisOrderListActivity list = Robolectric.buildActivity(DiagnosisOrderListActivity.class, TestSupport.awaitStarted()).setup().get();
        // The waiting list is the pager's first page, taken as its first child view.
        RecyclerView waiting = (RecyclerView) ((ViewPager) list.findViewById(R.id.view_pager)).getChildAt(0);
        waitUntil(() -> waiting.getAdapter().getItemCount() == 1);
        // Runs a second of posted main-looper work so the single row is laid out before its text
        // is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shows(waiting.getChildAt(0), "李华  男  45岁"));
        waiting.getChildAt(0).performClick();

        Intent detailIntent = TestSupport.awaitStarted();
        assertEquals("AS20240301001", detailIntent.getStringExtra("sheet_id"));
        PatientDiagnosisDetailActivity detail = Robolectric.buildActivity(PatientDiagnosisDetailActivity.class, detailIntent).setup().get();
        waitUntil(() -> "李华    男    45 岁".equals(text(detail, R.id.tv_patient_gender_age)));
        assertEquals("开始接诊", text(detail, R.id.tv_order_status));
        click(detail, R.id.tv_order_status);

        // Starting treatment both opens the chat and moves the backend order to sheetStatus 2,
        // which is checked below.
        Intent chatIntent = TestSupport.awaitStarted();
        assertEquals(TXChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        assertEquals("AS20240301001", chatIntent.getStringExtra("keyOrderNo"));
        // The group id is the order number prefixed with ask_.
        assertEquals("ask_AS20240301001", chatIntent.getStringExtra("KeyGroupId"));
        assertTrue(chatIntent.getBooleanExtra("is_start_diagnosis", false));
        assertEquals(2, AskApi.order("AS20240301001").get("sheetStatus").getAsInt());

        TXChatActivity chat = Robolectric.buildActivity(TXChatActivity.class, chatIntent).setup().get();
        // Waits for four messages in the doctor's copy of that group: the patient's question, the
        // start_diagnosis custom command, the doctor's greeting, and a fourth that is not checked
        // here.
        waitUntil(() -> ImServer.history("doctor_10001", ImServer.GROUP, "ask_AS20240301001").size() == 4);
        List<V2TIMMessage> history = ImServer.history("doctor_10001", ImServer.GROUP, "ask_AS20240301001");
        assertEquals("最近血压偏高，头晕，想咨询用药。", history.get(0).text);
        // The custom element carries UTF-8 JSON bytes, which are decoded before they are compared.
        assertEquals("{\"cmd\":\"start_diagnosis\"}", new String(history.get(1).customElem.getData(), StandardCharsets.UTF_8));
        assertEquals("您好，我是您的问诊医生，张明。请问哪里不舒服？", history.get(2).text);
        View layout = chat.findViewById(R.id.chat_layout);
        // The patient card lines appear in the chat layout once loaded; the second line is checked
        // only after the first has shown.
        waitUntil(() -> shows(layout, "就诊人：李华"));
        assertTrue(shows(layout, "是否到院：是(高血压)"));
    }

    @Test
    public void completedOrderShowsItsCommentAndCopiesTheOrderNumber() {
        PatientDiagnosisDetailActivity.start(main, "AS20240220004");
        PatientDiagnosisDetailActivity detail = Robolectric.buildActivity(PatientDiagnosisDetailActivity.class, TestSupport.awaitStarted()).setup().get();
        // Waiting on the pay type makes sure the order details have loaded before the button
        // visibility is checked.
        waitUntil(() -> "微信支付".equals(text(detail, R.id.tv_pay_type)));
        // A completed order shows the comment button and hides the status button used to start
        // treatment.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_fist_order_button).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_order_status).getVisibility());

        click(detail, R.id.tv_copy_order);
        // ClipboardUtils reads back the system clipboard that the copy button wrote to.
        assertEquals("AS20240220004", ClipboardUtils.getText().toString());
        assertEquals("已复制", TestSupport.latestToast());

        click(detail, R.id.tv_fist_order_button);
        // The comment button fires an intent for OrderCommentActivity, which is built here from
        // that intent.
        OrderCommentActivity comment = Robolectric.buildActivity(OrderCommentActivity.class, TestSupport.awaitStarted()).setup().get();
        waitUntil(() -> "医生很耐心，讲解清楚。".equals(text(comment, R.id.tv_content)));
        assertEquals("李华", text(comment, R.id.tv_name));
    }
}
