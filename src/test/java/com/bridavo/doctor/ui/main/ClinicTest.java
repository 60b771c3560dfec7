/*
 * Robolectric tests of the clinic side after sign-in: service prices in the business settings, the
 * online office switch and its prompts from home, and the QR scanner with its lifecycle, decoding
 * and denied camera permission. Separately built activities don't pass results to each other here,
 * so the tests forward result intents by hand with receiveResult. Helpers read rows through the
 * RecyclerView's layout manager after idling the main looper, fill and confirm the price dialog,
 * find dialog buttons by their exact text, and drain started intents that the tests don't care
 * about. setUp signs in and forces ButterKnife's static click guard back on before each test.
 */
package com.bridavo.doctor.ui.main;

import static com.bridavo.doctor.TestSupport.awaitStarted;
import static com.bridavo.doctor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UtilsTransActivity4MainProcess;
import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.bean.mine.BusinessInfo.MedClassListBean;
import com.bridavo.doctor.bean.mine.UserBean;
import com.bridavo.doctor.databinding.FragmentHomeBinding;
import com.bridavo.doctor.ui.diagnosis.DiagnosisOrderListActivity;
import com.bridavo.doctor.ui.main.fragment.HomeFragment;
import com.bridavo.doctor.widget.SwitchButton;
import com.bridavo.doctor.widget.ToWxQrActivity;
import com.example.sodoctor.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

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
import java.util.concurrent.TimeUnit;

import app.core.AppHelper;
import butterknife.internal.DebouncingOnClickListener;

@RunWith(RobolectricTestRunner.class)
public class ClinicTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        TestSupport.backend();
        TestSupport.signIn();
        // ButterKnife's click guard is static; a test that ends right after a guarded click drops its re-enabling post.
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        // The field is static, so setBoolean gets null as its target object.
        guard.setBoolean(null, true);
    }

    @Test
    public void businessSettingsSetAServicesPriceOpenItAndSave() {
        BusinessSettingActivity settings = openSettings();
        // Row 0 starts with a price and duration from the stub backend. Row 1 starts unset.
        assertEquals("30元 / 15分钟", row(settings, 0, R.id.tv_price_duration));
        assertEquals("未设置", row(settings, 1, R.id.tv_price_duration));

        clickRow(settings, 1);
        Intent started = awaitStarted();
        assertEquals(VideoSettingActivity.class.getName(), started.getComponent().getClassName());
        VideoSettingActivity video = Robolectric.buildActivity(VideoSettingActivity.class, started).setup().get();
        TestSupport.click(video, R.id.rl_price);
        // The dialog takes 50.5 and 20. The video screen must show both values and set RESULT_OK
        // with a result intent.
        fillDialog("50.5", "20");
        assertEquals("50.5", video.tv_price.getText().toString());
        assertEquals("20", video.tv_duration.getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());
        // The test hands the result intent to the settings screen itself, and the row then reads
        // price + 元 / duration + 分钟, which here is 50.5元 / 20分钟.
        shadowOf(settings).receiveResult(started, Activity.RESULT_OK, shadowOf(video).getResultIntent());
        assertEquals("50.5元 / 20分钟", row(settings, 1, R.id.tv_price_duration));

        // Switching row 1 on and saving finishes the screen with a success toast.
        switchOf(settings, 1).performClick();
        TestSupport.click(settings, R.id.tv_save);
        waitUntil(settings::isFinishing);
        assertEquals("保存成功", TestSupport.latestToast());

        // A freshly opened settings screen reads the values back from the stub backend, which
        // proves that both the price and the switch state were saved, not just shown.
        BusinessSettingActivity again = openSettings();
        assertEquals("50.5元 / 20分钟", row(again, 1, R.id.tv_price_duration));
        assertTrue(switchOf(again, 1).isChecked());
    }

    @Test
    public void switchingTheOfficeOnLetsHomesAskEntriesOpenTheOrderLists() {
        UserBean user = AppHelper.getUser();
        // The user is saved with office status 0 before MainActivity is built, so home starts out
        // showing the office as not opened.
        user.setOfficeStatus(0);
        AppHelper.saveUser(user);
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        FragmentHomeBinding home = ((HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("tab0")).binding;
        waitUntil(() -> "未开启".equals(home.includeMenu.tvRoomState.getText().toString()));
        drainStarted();

        // With the office off, the ask-reply entry shows a dialog instead of opening the list, and
        // its 去设置 button leads to DiagnosisSwitchActivity.
        home.includeMenu.rlAskReply.performClick();
        clickInLatestDialog("去设置");
        Intent started = awaitStarted();
        assertEquals(DiagnosisSwitchActivity.class.getName(), started.getComponent().getClassName());
        DiagnosisSwitchActivity office = Robolectric.buildActivity(DiagnosisSwitchActivity.class, started).setup().get();
        assertEquals("未开启", ((TextView) office.findViewById(R.id.tv_office_status)).getText().toString());
        office.findViewById(R.id.switch_office).performClick();
        // Switching the office on must show the success toast and set the stored office status to
        // 1. Home must then switch to 已开启 without being rebuilt.
        waitUntil(() -> "线上诊室已开启".equals(TestSupport.latestToast()));
        assertEquals(Integer.valueOf(1), AppHelper.getUser().getOfficeStatus());
        waitUntil(() -> "已开启".equals(home.includeMenu.tvRoomState.getText().toString()));

        // Advances the main looper's clock by a second and runs whatever has come due, so that no
        // click guard left by the earlier clicks blocks this one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.includeMenu.rlAskReply.performClick();
        Intent list = awaitStarted();
        assertEquals(DiagnosisOrderListActivity.class.getName(), list.getComponent().getClassName());
        // Once the office is on, the same entry opens DiagnosisOrderListActivity with the extra
        // type set to 2.
        assertEquals(2, list.getIntExtra("type", 0));
    }

    @Test
    public void scanningACodeFromHomeLeadsToItsWeChatStep() {
        // Camera permission is granted up front, so the scanner starts spotting right after setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        FragmentHomeBinding home = ((HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("tab0")).binding;
        drainStarted();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.titleBarView.getRightButton(0).performClick();
        Intent started = awaitStarted();
        assertEquals(QrCodeScanActivity.class.getName(), started.getComponent().getClassName());
        // Pausing and stopping the activity must stop the camera, and restarting and resuming it
        // must start spotting again.
        ActivityController<QrCodeScanActivity> scanning = Robolectric.buildActivity(QrCodeScanActivity.class, started).setup();
        QrCodeScanActivity scan = scanning.get();
        assertTrue(scan.code_view.isSpotting());
        scanning.pause().stop();
        assertFalse(scan.code_view.isCameraStarted());
        scanning.restart().resume();
        assertTrue(scan.code_view.isSpotting());
        // A blank 300×300 bitmap holds no code, so the scanner must stay open.
        scan.code_view.decodeQRCode(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        assertFalse(scan.isFinishing());

        // A code whose text carries soudafu_qr_type=1 and a doctorId leads to ToWxQrActivity,
        // which tells the user to scan it in WeChat, and the scanner finishes itself.
        scan.code_view.decodeQRCode(qrBitmap("https://example.com/?soudafu_qr_type=1&doctorId=10001"));
        Intent next = awaitStarted();
        assertEquals(ToWxQrActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(scan.isFinishing());
        ToWxQrActivity wx = Robolectric.buildActivity(ToWxQrActivity.class, next).setup().get();
        assertTrue(TestSupport.shows(wx.getWindow().getDecorView(), "该二维码需在微信中打开，请使用微信“扫一扫”扫描"));

        // A second scanner built from the same intent gets soudafu_qr_type=2. It must finish
        // without starting any screen.
        QrCodeScanActivity other = Robolectric.buildActivity(QrCodeScanActivity.class, started).setup().get();
        other.code_view.decodeQRCode(qrBitmap("?soudafu_qr_type=2&doctorId=10001"));
        assertTrue(other.isFinishing());
        assertEquals(null, TestSupport.nextStarted());
    }

    // ---- the rules the flows above rest on ----

    @Test
    public void settingsDialogsTakeOnlyPricesWithTwoDecimalsAndWholeMinutes() {
        BusinessSettingActivity settings = openSettings();
        clickRow(settings, 0);
        Intent started = awaitStarted();
        assertEquals(PhoneSettingActivity.class.getName(), started.getComponent().getClassName());
        PhoneSettingActivity phone = Robolectric.buildActivity(PhoneSettingActivity.class, started).setup().get();
        assertEquals("30", phone.tv_price.getText().toString());

        // 12.345 has three decimals, so it is refused. 12.30 with a duration of 0 is refused
        // because the duration must be between 1 and 999 minutes.
        TestSupport.click(phone, R.id.tv_setting);
        fillDialog("12.345", "");
        assertEquals("请输入正确的价格，最多两位小数", TestSupport.latestToast());
        fillDialog("12.30", "0");
        assertEquals("请输入正确的时长（1-999分钟）", TestSupport.latestToast());
        // While only refused input has been given, the phone screen's result stays
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(phone).getResultCode());

        // An empty duration is accepted and keeps the 15 the service already had. The price goes
        // into the result bean in hundredths, so 12.30 becomes 1230.
        fillDialog("12.30", "");
        assertEquals("12.30", phone.tv_price.getText().toString());
        assertEquals("15", phone.tv_duration.getText().toString());
        assertEquals(Integer.valueOf(1230),
                shadowOf(phone).getResultIntent().<MedClassListBean>getParcelableExtra("med_bean").getPrice());
    }

    @Test
    public void aServiceOpensOnlyWithPriceAndClosingAllLeavesTheOfficeStatusButBlocksSwitchingOn() {
        BusinessSettingActivity settings = openSettings();
        // Video has no price yet, so saving with its switch on is refused with a toast that asks
        // for the price and duration first.
        switchOf(settings, 1).performClick();
        TestSupport.click(settings, R.id.tv_save);
        waitUntil(() -> "请先设置视频问诊的价格和时长".equals(TestSupport.latestToast()));

        // Turning video back off and phone off as well, then saving, is accepted and sets the
        // business status to 0.
        switchOf(settings, 1).performClick();
        switchOf(settings, 0).performClick();
        TestSupport.click(settings, R.id.tv_save);
        waitUntil(settings::isFinishing);
        assertEquals(Integer.valueOf(0), AppHelper.getUser().getBusiStatus());
        // Signing in again reloads the user from the stub backend, whose office status is still 1,
        // which shows that closing every service leaves the office status as it was.
        TestSupport.signIn();
        assertEquals(Integer.valueOf(1), AppHelper.getUser().getOfficeStatus());

        UserBean user = AppHelper.getUser();
        user.setOfficeStatus(0);
        AppHelper.saveUser(user);
        // With the office off and no service open, switching the office on is refused with a
        // toast. The button must stay unchecked and the stored status must stay 0.
        DiagnosisSwitchActivity office = Robolectric.buildActivity(DiagnosisSwitchActivity.class).setup().get();
        SwitchButton button = office.findViewById(R.id.switch_office);
        button.performClick();
        waitUntil(() -> "请先完成业务设置".equals(TestSupport.latestToast()));
        assertFalse(button.isChecked());
        assertEquals(Integer.valueOf(0), AppHelper.getUser().getOfficeStatus());
    }

    @Test
    public void deniedCameraAsksForTheSettingsAndCancellingClosesTheScanner() {
        // No camera permission is granted here, so the scanner asks for it through
        // UtilsTransActivity4MainProcess, which the test builds from the started intent.
        ActivityController<QrCodeScanActivity> controller = Robolectric.buildActivity(QrCodeScanActivity.class).setup();
        Intent request = awaitStarted();
        UtilsTransActivity4MainProcess trans =
                Robolectric.buildActivity(UtilsTransActivity4MainProcess.class, request).setup().get();
        String[] asked = shadowOf(trans).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        // The test answers the permission request it recorded with PERMISSION_DENIED, using the
        // same request code.
        trans.onRequestPermissionsResult(shadowOf(trans).getLastRequestedPermission().requestCode, asked,
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        // After the denial, the scanner explains in a dialog why it needs the camera and does not
        // start spotting. Choosing 取消 finishes the scanner.
        waitUntil(() -> TestSupport.dialogShows("拍照和视频问诊需要使用相机，请在设置中开启相机权限。"));
        assertFalse(controller.get().code_view.isSpotting());
        clickInLatestDialog("取消");
        assertTrue(controller.get().isFinishing());
    }

    /**
     * Returns only once both service rows are laid out, because the row helpers look the rows up
     * by their position.
     */
    private static BusinessSettingActivity openSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessSettingActivity.class);
        BusinessSettingActivity settings = Robolectric.buildActivity(BusinessSettingActivity.class, intent).setup().get();
        RecyclerView list = settings.findViewById(R.id.rv_list);
        waitUntil(() -> list.getChildCount() == 2);
        return settings;
    }

    /**
     * Idles the main looper first so that pending layout runs, because findViewByPosition only
     * finds rows that have been laid out.
     */
    private static View rowView(BusinessSettingActivity settings, int position) {
        RecyclerView list = settings.findViewById(R.id.rv_list);
        ShadowLooper.idleMainLooper();
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String row(BusinessSettingActivity settings, int position, int id) {
        return ((TextView) rowView(settings, position).findViewById(id)).getText().toString();
    }

    private static SwitchButton switchOf(BusinessSettingActivity settings, int position) {
        return rowView(settings, position).findViewById(R.id.switch_status);
    }

    private static void clickRow(BusinessSettingActivity settings, int position) {
        // Lets a second pass on the main looper's clock so that no earlier click guard swallows
        // this click, then clicks the row.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        rowView(settings, position).performClick();
    }

    /**
     * Fills both fields of the latest dialog and confirms. It then idles the main looper so that
     * the toasts, texts and results the confirm posts are in place before the caller checks them.
     */
    private static void fillDialog(String price, String duration) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_price)).setText(price);
        ((EditText) dialog.findViewById(R.id.et_duration)).setText(duration);
        dialog.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Bitmap qrBitmap(String text) {
        try {
            // Encodes the text into a 300×300 matrix and paints each module black and each gap
            // white, so decodeQRCode gets an image it can read.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            return bitmap;
        } catch (com.google.zxing.WriterException e) {
            // An encoding failure is turned into an AssertionError, so the test fails instead of
            // having to declare the checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Reads started intents until none is left, so the next awaitStarted() sees only what the
     * test's own click starts.
     */
    private static void drainStarted() {
        while (TestSupport.nextStarted() != null) {
            // the location permission request of Home's first refresh
        }
    }

    /**
     * Idles before the lookup so the dialog exists, and again after the click so whatever the
     * button posts has run.
     */
    private static void clickInLatestDialog(String button) {
        ShadowLooper.idleMainLooper();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches depth first and returns the first TextView whose text equals the given string
     * exactly. It returns null if no view matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
