package app.common;

/** Splits a duration in milliseconds into whole hours and the minutes left over. */
public class DurationUtils {

    public static long getHours(long millis) {
        return millis / 3_600_000L;
    }

    public static long getMinutes(long millis) {
        return millis % 3_600_000L / 60_000L;
    }
}
