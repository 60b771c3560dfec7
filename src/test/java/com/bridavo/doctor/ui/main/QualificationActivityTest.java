/*
 * Drives the qualification screen through its two modes. In action mode the ID format is checked
 * on the spot, and a lookup then either ends in a toast or reveals the certificate panel.
 * Confirming opens the cloud-room success screen and updates the stored user. In view mode,
 * reached from personal info with no_action set, the bottom bar is hidden and the stored
 * certificates load on their own. Each test relies on the backend and signed-in user that setUp
 * prepares.
 */
package com.bridavo.doctor.ui.main;

import static com.bridavo.doctor.TestSupport.awaitStarted;
import static com.bridavo.doctor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.ui.mine.PersonalInfoActivity;
import com.example.sodoctor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.core.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class QualificationActivityTest {

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.signIn();
    }

    // ButterKnife's click guard re-enables itself through the main looper.
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds the screen directly with the no_action extra: false gives the editable lookup flow,
     * true the read-only view.
     */
    private static QualificationActivity open(boolean noAction) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QualificationActivity.class).putExtra("no_action", noAction);
        return Robolectric.buildActivity(QualificationActivity.class, intent).setup().get();
    }

    @Test
    public void checkedIdentityFetchesCertificatesAndConfirmOpensTheRoom() {
        QualificationActivity screen = open(false);
        TestSupport.type(screen, R.id.et_name, "张明");
        TestSupport.type(screen, R.id.et_id_no, "12345");
        // A five-digit number is rejected with a toast that is asserted without waiting, so this
        // check happens before any request.
        TestSupport.click(screen, R.id.tv_action_btn);
        assertEquals("请输入正确的身份证", TestSupport.latestToast());
        TestSupport.type(screen, R.id.et_id_no, "110101199001010011");
        TestSupport.click(screen, R.id.tv_action_btn);
        // A well-formed 18-digit number that matches no record is answered asynchronously, so the
        // test waits for the toast, and the panel must stay hidden.
        waitUntil(() -> "未查询到您的执业信息，请核对姓名和身份证号".equals(TestSupport.latestToast()));
        assertEquals(View.GONE, screen.ll_layout_qualification.getVisibility());
        TestSupport.type(screen, R.id.et_id_no, "110101198005120034");
        TestSupport.click(screen, R.id.tv_action_btn);
        // The second number matches a record. The panel appears, the button becomes the confirm
        // action, and the ID field locks so the checked identity cannot change before confirming.
        waitUntil(() -> screen.ll_layout_qualification.getVisibility() == View.VISIBLE);
        assertEquals("主治医师", screen.tv_doctor_title.getText().toString());
        assertEquals("确认", screen.tv_action_btn.getText().toString());
        assertFalse(screen.et_id_no.isEnabled());

        // The same button now confirms. The success screen starts, this screen finishes, and the
        // saved user carries authTag 1 and officeStatus 0.
        TestSupport.click(screen, R.id.tv_action_btn);
        assertEquals(CloudRoomOpenSucActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(Integer.valueOf(1), AppHelper.getUser().getAuthTag());
        assertEquals(Integer.valueOf(0), AppHelper.getUser().getOfficeStatus());
    }

    @Test
    public void viewModeFromPersonalInfoShowsTheStoredCertificates() {
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        TestSupport.click(info, R.id.ll_zi_zhi);
        // The intent that PersonalInfoActivity fires is reused as is, so the test covers the extra
        // it sets as well as the screen it opens.
        Intent intent = awaitStarted();
        assertTrue(intent.getBooleanExtra("no_action", false));
        QualificationActivity screen = Robolectric.buildActivity(QualificationActivity.class, intent).setup().get();
        assertEquals(View.GONE, screen.fl_bottom.getVisibility());
        waitUntil(() -> screen.tv_doctor_title.getText().toString().equals("主治医师"));
        waitUntil(() -> TestSupport.showsLoadedImage(screen.iv_cert_file_1));
    }
}
