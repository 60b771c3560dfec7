package app.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Shortens the server's "yyyy-MM-dd HH:mm:ss" times for display; other text passes unchanged, null becomes "". */
public class TimeFormatUtils {

    /** The day only, e.g. "2024-03-01". */
    public static String format(String time) {
        return reformat(time, "yyyy-MM-dd");
    }

    /** Day and minute, e.g. "2024-03-01 09:30". */
    public static String formatTime(String time) {
        return reformat(time, "yyyy-MM-dd HH:mm");
    }

    /** Milliseconds from now until the given time, 0 when it has passed or can't be read. */
    public static long parseToMillis(String time) {
        try {
            return Math.max(0, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime() - System.currentTimeMillis());
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** The time left until the given time, e.g. "23小时59分". */
    public static String formatRemaining(String time) {
        long minutes = parseToMillis(time) / 60_000;
        return minutes / 60 + "小时" + minutes % 60 + "分";
    }

    private static String reformat(String time, String pattern) {
        if (time == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
