package app.common;

/** Masks the middle of a mobile number for display, e.g. "138****8000"; other text passes unchanged, null becomes "". */
public class PhoneFormatUtils {

    public static String format(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.matches("1\\d{10}")) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }
}
