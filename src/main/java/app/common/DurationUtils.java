package app.common;

import com.blankj.utilcode.util.TimeUtils;

/** Date and duration helpers. */
public class DurationUtils {

    /** Logs a point in time as "yyyy-MM-dd HH:mm:ss". */
    public static void record(long millis) {
        DebugLog.log("DurationUtils", TimeUtils.millis2String(millis));
    }

    /** The date part ("yyyy-MM-dd") of a server time such as "2024-05-01 10:00:00"; null gives "". */
    public static String formatDate(String time) {
        if (time == null) {
            return "";
        }
        return time.length() > 10 ? time.substring(0, 10) : time;
    }
}
