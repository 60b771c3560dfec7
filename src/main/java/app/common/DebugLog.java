/*
 * Writes info-level logcat messages only while the static ENABLED switch, false by default, is on.
 */
package app.common;

public class DebugLog {
    public static boolean ENABLED;

    public static void log(String tag, String msg) {
        if (ENABLED) {
            android.util.Log.i(tag, msg);
        }
    }
}
