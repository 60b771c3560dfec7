package app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.doctor.core.dialog.CommonDialog;

/**
 * The customer-service line: a confirm dialog, then the dialer.
 */
public class ComplaintUtils {
    public static final String SERVICE_PHONE = "400-000-0000";

    /** A null message uses the plain "call customer service" text. */
    public static void showDialog(Context context, String message) {
        String content = message != null ? message : "您即将拨打客服电话" + SERVICE_PHONE;
        CommonDialog.show("联系客服", content, "取消", "拨打", () -> callCustomerService(context, null));
    }

    /** A null phone dials the customer-service line. */
    public static void callCustomerService(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone != null ? phone : SERVICE_PHONE)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
