/*
 * Robolectric tests for follow-up chats between the signed-in doctor and patient 501. setUp starts
 * MainActivity with the sign-in intent and waits until the IM SDK reports the doctor as the
 * logged-in user, since the chat screens need that session. startFollowUp drives the patient
 * detail screen's follow-up button and its confirmation dialog and returns the intent this starts.
 * Tests then build TXSFChatActivity from that intent, or from the follow-up list, and check the
 * greeting, the countdown, the links and the read-only ended state.
 */
package com.bridavo.doctor.ui.msg;

import static com.bridavo.doctor.TestSupport.awaitStarted;
import static com.bridavo.doctor.TestSupport.click;
import static com.bridavo.doctor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.ui.consultation.ConsultationRoomTest;
import com.bridavo.doctor.ui.diagnosis.ChatReportActivity;
import com.bridavo.doctor.ui.patient.PatientDetailActivity;
import com.bridavo.doctor.ui.suifang.SuiFangPatientListActivity;
import com.example.sodoctor.R;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stub.im.ImServer;

@RunWith(RobolectricTestRunner.class)
public class FollowUpChatTest {
    /**
     * IM group of the follow-up with patient 501; the history reads and the patient's replies both
     * use it.
     */
    private static final String GROUP = "followup_10001_501";

    @Before
    public void setUp() {
        TestSupport.backend();
        Robolectric.buildActivity(com.bridavo.doctor.ui.main.MainActivity.class, TestSupport.signIn()).setup();
        waitUntil(() -> "doctor_10001".equals(com.tencent.imsdk.v2.V2TIMManager.getInstance().getLoginUser()));
    }

    /** Starts a follow-up of patient 501 from the patient detail, as the doctor does; returns the chat it opens. */
    private static Intent startFollowUp() {
        PatientDetailActivity detail = Robolectric.buildActivity(PatientDetailActivity.class,
                new Intent().putExtra("patient_id", 501L)).setup().get();
        // Clicking before patientInfo has loaded would race the detail request, so wait for the
        // field first.
        waitUntil(() -> detail.patientInfo != null);
        click(detail, R.id.tv_start_suifang);
        waitUntil(() -> TestSupport.dialogShows("您确认现在要发起随访？"));
        // The follow-up starts only after the confirmation dialog's OK text is clicked.
        ConsultationRoomTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        return ConsultationRoomTest.started();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void followUpChatGreetsShowsCountdownAndLinks() {
        Intent intent = startFollowUp();
        assertEquals(TXSFChatActivity.class.getName(), intent.getComponent().getClassName());
        // SFStatus 0 marks a freshly started follow-up; the list later opens the same chat with 1,
        // and the ended case is forced with 2.
        assertEquals(0, intent.getIntExtra("SFStatus", -1));
        TXSFChatActivity chat = Robolectric.buildActivity(TXSFChatActivity.class, intent).setup().get();

        List<V2TIMMessage> sent = ImServer.history("doctor_10001", ImServer.GROUP, GROUP);
        // Opening the chat sends exactly one message into the group, the doctor's greeting.
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).text.startsWith("您好，我是您的问诊医生，张明。"));
        waitUntil(() -> text(chat, R.id.tv_diagnosis_going).equals("问诊中"));
        assertTrue(text(chat, R.id.tv_title_global).matches("李明华 \\d+岁 男"));
        // The remaining time reads 23 or 24 hours, allowing for the minutes that passed since the
        // follow-up started.
        assertTrue(text(chat, R.id.tv_last_time).matches("剩余2[34]小时\\d+分结束"));
        // A reply sent by the patient through ImServer must appear in the chat layout.
        ImServer.sendText("patient_501", GROUP, "好的，谢谢医生。");
        waitUntil(() -> TestSupport.shows(chat.findViewById(R.id.chat_layout), "好的，谢谢医生。"));

        // The title bar's second right text opens the chat report, whose orderId extra is the
        // group id rather than an order number.
        chat.getRightSecondText().performClick();
        Intent report = awaitStarted();
        assertEquals(ChatReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(GROUP, report.getStringExtra("orderId"));
        click(chat, R.id.tv_diagnosis_history);
        assertEquals(DiagnosisHistoryActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void followUpListOpensTheChatAndAnEndedOneIsReadOnly() {
        // The list has a row only once a follow-up exists, so one is started here and its intent
        // is not needed.
        startFollowUp();
        SuiFangPatientListActivity list = Robolectric.buildActivity(SuiFangPatientListActivity.class).setup().get();
        // The rows RecyclerView has no id of its own; it is the first child of the content frame.
        RecyclerView rows = (RecyclerView) ((android.view.ViewGroup) list.findViewById(R.id.fl_content_page)).getChildAt(0);
        // Waiting on both the adapter count and the child count ensures the row is laid out before
        // it is read and clicked.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        assertTrue(((TextView) rows.getChildAt(0).findViewById(android.R.id.text1)).getText().toString().matches("李明华 \\d+岁 男"));
        rows.getChildAt(0).performClick();
        Intent open = awaitStarted();
        assertEquals(TXSFChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("SFStatus", -1));

        // Reusing the list's intent with SFStatus forced to 2 shows the ended state: the status
        // text changes, and the countdown and the input are hidden.
        TXSFChatActivity ended = Robolectric.buildActivity(TXSFChatActivity.class, open.putExtra("SFStatus", 2)).setup().get();
        waitUntil(() -> text(ended, R.id.tv_diagnosis_going).equals("问诊结束"));
        assertEquals(View.GONE, ended.findViewById(R.id.tv_last_time).getVisibility());
        assertEquals(View.GONE, ended.chat_layout.getInputLayout().getVisibility());
    }
}
