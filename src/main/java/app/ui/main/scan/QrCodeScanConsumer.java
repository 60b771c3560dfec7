/*
 * Wraps a QrCodeScanActivity.Callback as a (Boolean) -> Unit callback, forwarding each Boolean to
 * onResult.
 */
package app.ui.main.scan;

import com.bridavo.doctor.ui.main.QrCodeScanActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QrCodeScanConsumer implements Function1<Boolean, Unit> {
    public final QrCodeScanActivity.Callback callback;

    public QrCodeScanConsumer(QrCodeScanActivity.Callback callback) {
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean result) {
        // The callback is called as given, and null is returned in place of Unit.
        this.callback.onResult(result);
        return null;
    }
}
