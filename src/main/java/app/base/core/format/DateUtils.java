package app.base.core.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date labels for chat cards. */
public class DateUtils {

    /** "yyyy-MM-dd HH:mm", or only "yyyy-MM-dd" when withTime is false. */
    public static String formatDateTime(long millis, boolean withTime) {
        return new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** The day of a "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") time; "" when it can't be read. */
    public static String formatDate(String time) {
        if (time == null) {
            return "";
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            return day.format(day.parse(time));
        } catch (ParseException e) {
            return "";
        }
    }
}
