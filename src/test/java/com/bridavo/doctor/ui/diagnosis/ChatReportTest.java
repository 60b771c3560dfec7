/*
 * Robolectric tests of the chat-room report form, run against a stub backend with a signed-in
 * user. Each test builds ChatReportActivity for room room_0001, fills the text box, adds pictures
 * through addPicture, and taps the single bottom button. addPicture works by driving the
 * PictureSelector add tile and handing the picker a temp file. One test follows a report through
 * upload to the record stored in RoomsApi, then back out with a second tap. The other checks the
 * blank-text refusal, the 240-character limit and the three-picture limit.
 */
package com.bridavo.doctor.ui.diagnosis;

import static com.bridavo.doctor.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridavo.doctor.TestSupport;
import com.example.sodoctor.R;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stub.backend.RoomsApi;

@RunWith(RobolectricTestRunner.class)
public class ChatReportTest {
    private ChatReportActivity report;
    /**
     * The picture grid; its last child is the add tile that addPicture taps.
     */
    private RecyclerView pics;

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.signIn();
        // Both storage permissions are granted before the activity is built and before any tap on
        // the add tile.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // orderId is the room the report is filed against, and the stored report carries it back
        // under the same key.
        report = Robolectric.buildActivity(ChatReportActivity.class, new Intent().putExtra("orderId", "room_0001")).setup().get();
        pics = report.findViewById(R.id.rv_pic);
    }

    private String text(int id) {
        return ((TextView) report.findViewById(id)).getText().toString();
    }

    /** Taps the add tile and picks one picture (a new file) in PictureSelector; returns its bytes. */
    private byte[] addPicture(int picturesAfter) throws Exception {
        // PictureSelector ignores a second open within its double-click interval, so the tap is repeated until it opens.
        PictureSelectionConfig.listener = null;
        // Clearing the static listener first means a non-null value can only come from one of
        // these taps, not from an earlier pick.
        while (PictureSelectionConfig.listener == null) {
            ShadowLooper.idleMainLooper();
            pics.getChildAt(pics.getChildCount() - 1).performClick();
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // Each picture is a fresh temp file whose bytes embed the expected count, so pictures
        // differ and an upload can be matched byte for byte.
        File file = File.createTempFile("pic", ".jpg");
        byte[] bytes = ("picture " + picturesAfter).getBytes();
        Files.write(file.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        // Calling the listener delivers the pick as if it were chosen in the picker; both path and
        // real path point at the temp file.
        PictureSelectionConfig.listener.onResult(List.of(media));
        // The counter reads N/3 once the adapter has taken the picture, for example 1/3 after the
        // first one.
        waitUntil(() -> text(R.id.tv_pic_count).equals(picturesAfter + "/3"));
        return bytes;
    }

    @Test
    public void reportWithPictureIsUploadedAndSaved() throws Exception {
        ((EditText) report.findViewById(R.id.et_report_content)).setText("发布广告骚扰");
        // The counter counts characters: the six-character text gives 6/240.
        assertEquals("6/240", text(R.id.tv_report_content_count));
        byte[] picture = addPicture(1);
        // Two items: the picked picture plus the add tile.
        assertEquals(2, pics.getAdapter().getItemCount());

        report.findViewById(R.id.tv_btn).performClick();
        waitUntil(() -> report.findViewById(R.id.ll_report_success).getVisibility() == View.VISIBLE);
        assertTrue(TestSupport.shows(report.findViewById(R.id.title_bar_view), "举报成功"));
        assertEquals("返回聊天室", text(R.id.tv_btn));
        // This is the first stored report; its pictures array holds ids that RoomsApi.file
        // resolves to the uploaded bytes.
        JsonObject saved = RoomsApi.reports().get(0);
        assertEquals("room_0001", saved.get("orderId").getAsString());
        assertEquals("发布广告骚扰", saved.get("content").getAsString());
        assertArrayEquals(picture, RoomsApi.file(saved.getAsJsonArray("pictures").get(0).getAsString()));
        // Advances the main looper by a second before the same button, now labelled for returning,
        // is tapped again and finishes the activity.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        report.findViewById(R.id.tv_btn).performClick();
        assertTrue(report.isFinishing());
    }

    @Test
    public void formRefusesBlankTextAndTakesAtMostThreePicturesAndItsMaxLength() throws Exception {
        report.findViewById(R.id.tv_btn).performClick();
        assertEquals("请输入举报内容", TestSupport.latestToast());
        // A blank submit stores no report at all.
        assertTrue(RoomsApi.reports().isEmpty());

        ((EditText) report.findViewById(R.id.et_report_content)).setText("字".repeat(250));
        // 250 characters are entered but the counter stops at 240/240, so the field keeps at most
        // 240.
        assertEquals("240/240", text(R.id.tv_report_content_count));

        addPicture(1);
        addPicture(2);
        addPicture(3);
        // After the third picture the count is 3, not 4: with three pictures the add tile is no
        // longer an item.
        assertEquals(3, pics.getAdapter().getItemCount());
    }
}
