package app.common;

import com.blankj.utilcode.util.TimeUtils;

/** Date and duration helpers. */
public class DurationUtils {

    /** Logs a point in time as "yyyy-MM-dd HH:mm:ss". */
    public static void record(long millis) {
        DebugLog.log("DurationUtils", TimeUtils.millis2String(millis));
    }

    /** The date part ("yyyy-MM-dd") of a server date or date-time; "" for none. */
    public static String format(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        return dateTime.length() > 10 ? dateTime.substring(0, 10) : dateTime;
    }

    /** The whole hours of a duration in milliseconds. */
    public static long getHours(long millis) {
        return millis / 3_600_000L;
    }

    /** The minutes left over after the whole hours. */
    public static long getMinutes(long millis) {
        return millis % 3_600_000L / 60_000L;
    }

    /** Another name for {@link #format}. */
    public static String formatDate(String time) {
        return format(time);
    }
}
