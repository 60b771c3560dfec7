/*
 * Turns null or "" into "" and returns any other string unchanged.
 */
package app.common;

import android.text.TextUtils;

public class EmptyStringUtils {

    public static String emptyIfNull(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text;
    }
}
