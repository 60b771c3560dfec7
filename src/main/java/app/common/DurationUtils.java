package app.common;

/** Date texts as the screens show them. */
public class DurationUtils {

    /** The date part ("yyyy-MM-dd") of a server date or date-time; "" for none. */
    public static String format(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        return dateTime.length() > 10 ? dateTime.substring(0, 10) : dateTime;
    }
}
