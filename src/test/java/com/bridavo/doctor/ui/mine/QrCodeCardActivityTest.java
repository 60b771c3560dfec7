/*
 * Checks the QR card screen in both modes. The doctor card is reached from personal info with
 * is_org false and shows the doctor's name and hospital. With storage permissions granted, it
 * saves one non-empty jpg to the public Pictures directory. The organisation card, opened with
 * is_org true, shows the hospital grade, hides the doctor name row and loads its QR image.
 */
package com.bridavo.doctor.ui.mine;

import static com.bridavo.doctor.TestSupport.awaitStarted;
import static com.bridavo.doctor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.bridavo.doctor.TestSupport;
import com.example.sodoctor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import stub.backend.HomeApi;

@RunWith(RobolectricTestRunner.class)
public class QrCodeCardActivityTest {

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

    @Test
    public void doctorCardFromPersonalInfoIsSavedAsAnImage() {
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        TestSupport.click(info, R.id.ll_qrcode);
        Intent intent = awaitStarted();
        // The default passed is true, so this only holds if the extra is present and set to false.
        assertFalse(intent.getBooleanExtra("is_org", true));
        QrCodeCardActivity card = Robolectric.buildActivity(QrCodeCardActivity.class, intent).setup().get();
        assertEquals("张明", card.tv_name.getText().toString());
        assertEquals("示例中医诊所", card.tv_hospital.getText().toString());
        assertEquals(View.GONE, card.tv_org_level.getVisibility());

        // Both storage permissions are granted before tapping save, and the test then waits for
        // the saved toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestSupport.click(card, R.id.tv_save);
        waitUntil(() -> "图片已保存到相册".equals(TestSupport.latestToast()));
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file is expected, so the Pictures directory must hold nothing else when the
        // test starts.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);

        // A room whose code is not issued yet: the card's own fetch is answered with no data, at the latest as the test ends.
        HomeApi.clearClinicQrCode(10001);
        TestSupport.click(info, R.id.ll_qrcode);
        // No assertion follows: building the card only has to complete after
        // HomeApi.clearClinicQrCode removes the code for 10001.
        Robolectric.buildActivity(QrCodeCardActivity.class, awaitStarted()).setup();
    }

    @Test
    public void organisationCardShowsTheHospitalGrade() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrCodeCardActivity.class).putExtra("is_org", true);
        QrCodeCardActivity card = Robolectric.buildActivity(QrCodeCardActivity.class, intent).setup().get();
        // The organisation card hides the doctor name row that the doctor card fills in.
        assertEquals("三甲医院", card.tv_org_level.getText().toString());
        assertEquals(View.GONE, card.ll_doctor_name.getVisibility());
        waitUntil(() -> TestSupport.showsLoadedImage(card.iv_qr_code));
    }
}
