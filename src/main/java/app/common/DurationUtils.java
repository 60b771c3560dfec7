package app.common;

import com.blankj.utilcode.util.TimeUtils;

/** Date and duration helpers. */
public class DurationUtils {

    /** Logs a point in time as "yyyy-MM-dd HH:mm:ss". */
    public static void record(long millis) {
        DebugLog.log("DurationUtils", TimeUtils.millis2String(millis));
    }
}
