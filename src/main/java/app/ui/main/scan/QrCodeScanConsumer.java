package app.ui.main.scan;

import com.bridavo.doctor.ui.main.QrCodeScanActivity;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a one-argument Kotlin function to Callback.onResult. Any non-Boolean argument throws
 * ClassCastException.
 */
public final class QrCodeScanConsumer implements Function1 {
    public final /* synthetic */ QrCodeScanActivity.Callback f$0;

    public /* synthetic */ QrCodeScanConsumer(QrCodeScanActivity.Callback callback) {
        this.f$0 = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        this.f$0.onResult((Boolean) obj);
        return null;
    }
}
