/*
 * Maps a payment method code to its display name; only "wxpay" has a name of its own.
 */
package app.common;

public class PayMethodNames {

    public static String getPayMethodName(String payMethod) {
        String name;
        // A null payMethod throws NullPointerException here, since a switch on a String
        // dereferences it.
        switch (payMethod) {
            case "wxpay":
                name = "微信支付";
                break;
            default:
                name = "无";
                break;
        }
        return name;
    }
}
