/*
 * Assigns QrCodeScanActivity's two view fields from views found by id under the given root, and
 * clears them in unbind. The target is nulled on the first unbind, so a second call throws
 * IllegalStateException instead of clearing again.
 */
package com.bridavo.doctor.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.example.sodoctor.R;

public class QrCodeScanActivity_ViewBinding implements Unbinder {
    public QrCodeScanActivity target;

    public QrCodeScanActivity_ViewBinding(QrCodeScanActivity target, View source) {
        this.target = target;

        target.code_view = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'code_view'", ZXingView.class);
        target.tv_scan_result = Utils.findRequiredViewAsType(source, R.id.tv_scan_result, "field 'tv_scan_result'", TextView.class);
    }

    @Override
    public void unbind() {
        QrCodeScanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.code_view = null;
        target.tv_scan_result = null;
    }
}
