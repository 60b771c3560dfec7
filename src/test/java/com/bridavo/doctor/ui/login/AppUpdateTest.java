/*
 * Robolectric tests of the update prompt that opening the login screen brings up: BackendStandIn
 * is told which version to advertise, the test opens login, and updateDialog() finds the resulting
 * AlertDialog through ShadowDialog. The tests cover the download ending in an install intent that
 * points at a file-provider URI, no prompt when nothing newer is advertised, a forced update that
 * has no visible decline button, and an update offered again after its download fails. setUp puts
 * the static update flag, storage state and storage permission into the same state before each
 * test.
 */
package com.bridavo.doctor.ui.login;

import static com.bridavo.doctor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.bridavo.doctor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.support.update.UpdateDialogHelper;
import stub.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Before
    public void setUp() {
        TestSupport.backend();
        // updateInProgress is a static field, so it is cleared here to keep a value left by an
        // earlier test from carrying into this one.
        UpdateDialogHelper.updateInProgress = false;
        // Reports mounted external storage and grants the write permission, so the download runs
        // as it would on a device that has both.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void newVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // Advertises version 2.4.1 with the third argument false; the second test passes true and
        // checks that the decline button is hidden, which makes that argument the forced flag.
        BackendStandIn.setAppVersion(241, "2.4.1", false);
        TestSupport.openLogin();
        // The prompt shows only after the version answer reaches the login screen, so the test
        // polls for it instead of checking once.
        waitUntil(() -> updateDialog() != null);
        assertTrue(TestSupport.dialogShows("新版本 2.4.1"));

        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The install hand-off must be an ACTION_VIEW intent typed as an Android package and
        // addressed to the file provider's authority.
        Intent install = TestSupport.awaitStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.bridavo.doctor.utilcode.fileprovider", install.getData().getAuthority());
        // The URI's last path segment names the file under getFilesDir(). Comparing its bytes with
        // what the stub backend serves for 2.4.1 proves that the downloaded content is the file
        // handed to the installer.
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), install.getData().getLastPathSegment());
        assertEquals("stand-in package for version 2.4.1", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void onlyANewerVersionAsksAndAForcedOneCannotBeDeclined() {
        TestSupport.openLogin();
        // The expected result here is that nothing appears, so there is no condition to wait for.
        // The test waits a fixed 1500 ms (settled = now + 1500) and then checks that no dialog is
        // showing.
        long settled = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(null, updateDialog());

        BackendStandIn.setAppVersion(242, "2.4.2", true);
        TestSupport.openLogin();
        waitUntil(() -> updateDialog() != null);
        assertTrue(TestSupport.dialogShows("新版本 2.4.2"));
        // A forced update must leave the user no way to decline, so the negative button must not
        // be VISIBLE.
        assertFalse(updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFailedDownloadClosesItsProgressAndTheUpdateIsOfferedAgain() {
        BackendStandIn.setAppVersion(241, "2.4.1", false);
        TestSupport.openLogin();
        waitUntil(() -> updateDialog() != null);
        // The advertised version changes after the prompt and before the click. This test relies
        // on that change to make the download fail, as its name describes.
        BackendStandIn.setAppVersion(242, "2.4.2", false);
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // No showing AlertDialog means the download's progress dialog has closed. Reopening login
        // must then offer the version now advertised.
        waitUntil(() -> updateDialog() == null);
        TestSupport.openLogin();
        waitUntil(() -> updateDialog() != null);
        assertTrue(TestSupport.dialogShows("新版本 2.4.2"));
    }

    /**
     * Returns the latest dialog only if it is an AlertDialog that is still showing; otherwise it
     * returns null, so a dismissed dialog or a non-alert dialog counts as no prompt.
     */
    private static AlertDialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }
}
