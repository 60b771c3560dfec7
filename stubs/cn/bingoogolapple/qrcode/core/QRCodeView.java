// Stand-in for BGA QRCode (cn.bingoogolapple.qrcode.core), not served by any registry: only the
// members this app uses. The camera is a device that a JVM does not have, so this view only keeps the
// scanner's state and shows the scan box while spotting; frames are decoded by ZXingView.decodeQRCode.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    protected Delegate mDelegate;
    protected final ScanBoxView mScanBoxView;
    private boolean cameraStarted;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(GONE);
        int size = (int) (240 * context.getResources().getDisplayMetrics().density);
        addView(mScanBoxView, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
        cameraStarted = true;
    }

    /** Starts the camera if needed, shows the scan box and starts looking for codes. */
    public void startSpotAndShowRect() {
        startCamera();
        mScanBoxView.setVisibility(VISIBLE);
        spotting = true;
    }

    public void stopCamera() {
        spotting = false;
        cameraStarted = false;
        mScanBoxView.setVisibility(GONE);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public boolean isCameraStarted() {
        return cameraStarted;
    }

    public boolean isSpotting() {
        return spotting;
    }

    public interface Delegate {
        /** The decoded text. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
