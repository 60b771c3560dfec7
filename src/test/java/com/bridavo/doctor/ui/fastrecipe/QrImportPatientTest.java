/*
 * Robolectric test of the doctor's patient-import QR card. It checks the card's name, clinic and
 * QR code URL, then taps the download button and checks the saved image. Album is registered as
 * the media store, so the save lands in a byte buffer through resolver streams registered by the
 * test. The decoded width of those bytes is then compared with the width of the card's content
 * view.
 */
package com.bridavo.doctor.ui.fastrecipe;

import static com.bridavo.doctor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.common.TitleBarView;
import com.example.sodoctor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import app.qrcode.viewmodel.ImportQrCodeViewModel;

@RunWith(RobolectricTestRunner.class)
public class QrImportPatientTest {

    /**
     * The device's media store for this test (Robolectric's own refuses the "image/*" type that
     * utilcode's save2Album inserts with); the item's bytes go through the resolver's streams.
     */
    public static class Album extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert gets id 1, which is why the test registers its streams at id 1 under
            // both image content URIs.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every item reports image/png, whatever was inserted.
            return "image/png";
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // update always reports one row changed and delete reports none, whatever the
            // arguments.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.signIn();
    }

    @Test
    public void showsDoctorCardWithImportCodeAndSavesIt() {
        // The activity is built from an explicit component intent with no extras; the card is
        // filled from the signed-in doctor.
        QrImportPatientActivity activity = Robolectric.buildActivity(QrImportPatientActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QrImportPatientActivity.class)).setup().get();
        assertEquals("张明", ((TextView) activity.findViewById(R.id.tv_doctor_name)).getText().toString());
        assertEquals("示例中医诊所-中医内科", ((TextView) activity.findViewById(R.id.tv_doctor_orz)).getText().toString());
        // ViewModelProvider on the activity returns the activity's own instance of this class if
        // it already made one, so this is the LiveData the screen fills.
        ImportQrCodeViewModel viewModel = new ViewModelProvider(activity).get(ImportQrCodeViewModel.class);
        waitUntil(() -> viewModel.getImportQrCodeLiveData().getValue() != null);
        // Only the path ending is checked, so the test does not depend on the host part of the
        // URL.
        assertTrue(viewModel.getImportQrCodeLiveData().getValue().getQrCode().endsWith("qr/import-10001.png"));

        // Registering Album under the MediaStore authority routes the album insert to it.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        // One shared buffer: the saved picture is written into it through the output stream, and
        // any reader of the same URI gets its current bytes back.
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        ShadowContentResolver album = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // Both image collections get the same streams, so the save lands in the buffer whichever
        // of them it inserts into.
        for (Uri uri : new Uri[]{MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.INTERNAL_CONTENT_URI}) {
            album.registerOutputStream(ContentUris.withAppendedId(uri, 1), image);
            album.registerInputStreamSupplier(ContentUris.withAppendedId(uri, 1), () -> new ByteArrayInputStream(image.toByteArray()));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TextView download = ((TitleBarView) activity.findViewById(R.id.title_bar_view)).getRightButton(0);
        assertEquals("下载", download.getText().toString());
        // The download button ends flush with its parent's right edge.
        assertEquals(((View) download.getParent()).getWidth(), download.getRight());
        // A second of posted main-thread work runs before the tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        download.performClick();
        waitUntil(() -> "保存成功!".equals(TestSupport.latestToast()));
        // The saved bitmap is as wide as the ll_content view.
        assertEquals(activity.findViewById(R.id.ll_content).getWidth(),
                BitmapFactory.decodeByteArray(image.toByteArray(), 0, image.size()).getWidth());
    }
}
