/*
 * Runs a ZXingView camera scanner alongside the activity lifecycle. Each onStart asks for camera
 * permission and, once it is granted, starts the camera and spotting. onStop stops the camera, and
 * onDestroy releases the view. The view reports back through QRCodeView.Delegate. A decoded string
 * is parsed as a query string to choose between finishing and opening ToWxQrActivity. A dark-scene
 * signal adds or removes a flash hint in the scan box tip. On denial, PermissionRequester's camera
 * dialog is shown and the activity finishes once it answers.
 */
package com.bridavo.doctor.ui.main;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.example.sodoctor.R;
import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.widget.ToWxQrActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;

import app.common.DebugLog;
import app.common.PermissionRequester;

import java.util.HashMap;

/**
 * Scans a QR code once camera permission is granted, then opens ToWxQrActivity and closes (a code
 * of type 2 only closes).
 */
public class QrCodeScanActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.code_view)
    public ZXingView code_view;
    @BindView(R.id.tv_scan_result)
    public TextView tv_scan_result;

    /** Told the choice made in the camera permission dialog (true: the user went to the settings). */
    public interface Callback {
        void onResult(Boolean result);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_scan;
    }

    @Override
    public void initData() {
        setTitleText("二维码扫描");
        // Without this, the scan, brightness and camera-error callbacks below would never reach
        // the activity.
        code_view.setDelegate(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        code_view.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart opens the camera again when the screen comes back.
        code_view.stopCamera();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asked on every onStart, so the camera stopped in onStop is restarted each time the
        // screen returns.
        PermissionUtils.permission("android.permission.CAMERA")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        code_view.startCamera();
                        code_view.startSpotAndShowRect();
                    }

                    @Override
                    public void onDenied() {
                        // Whichever choice the user makes, the lambda finishes the screen;
                        // returning null satisfies the callback's function type.
                        PermissionRequester.dialogs.requestCamera(toSettings -> {
                            finish();
                            return null;
                        });
                    }
                })
                .request();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        DebugLog.log("DEVLOG", "onScanQRCodeSuccess:" + result);
        // Only text starting with "?" is parsed. For example, "?soudafu_qr_type=2&x=1" loses every
        // "?" and becomes "soudafu_qr_type=2&x=1", which maps to {soudafu_qr_type=2, x=1}, and the
        // screen then closes. Pieces without exactly one "=" (such as "flag" or "a=b=c") are
        // dropped, and a repeated key keeps its last value.
        if (!TextUtils.isEmpty(result) && result.startsWith("?")) {
            result = result.replace("?", "");
            String[] split = result.split("&");
            HashMap<String, String> map = new HashMap<>();
            if (split != null && split.length > 0) {
                for (String param : split) {
                    String[] temp = param.split("=");
                    if (temp != null && temp.length == 2) {
                        map.put(temp[0], temp[1]);
                    }
                }
                if (map.containsKey("soudafu_qr_type")) {
                    String qrType = map.get("soudafu_qr_type");
                    // Only "2" is handled; any other value falls through and opens ToWxQrActivity.
                    switch (qrType){
                        case "2":
                            finish();
                            return;
                    }
                }
            }
        }
        // Reached for empty text, text not starting with "?", a missing type key, and any type
        // other than 2.
        ActivityUtils.startActivity(ToWxQrActivity.class);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The hint starts with a newline and is cut off at its first occurrence, which restores
        // the earlier tip text. The contains checks stop the hint from being added twice or cut
        // when it is absent.
        String tipText = code_view.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                code_view.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                code_view.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only logged; the screen stays open with no camera preview.
        Log.e("DEVLOG", "打开相机出错");
    }
}
