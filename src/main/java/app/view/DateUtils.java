package app.view;

import com.blankj.utilcode.util.TimeUtils;

/** Dates as the pickers read and write them: "yyyy-MM-dd", with " HH:mm" when the time counts. */
public class DateUtils {

    public static long parse(String text, boolean withTime) {
        return TimeUtils.string2Millis(text, pattern(withTime));
    }

    public static String format(long millis, boolean withTime) {
        return TimeUtils.millis2String(millis, pattern(withTime));
    }

    private static String pattern(boolean withTime) {
        return withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
    }
}
