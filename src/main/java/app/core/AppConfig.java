package app.core;

/**
 * Server addresses, taken from the Java system properties "doctor.apiBaseUrl" and
 * "doctor.caiwuBaseUrl" when this class loads (the start command and the tests set them).
 */
public class AppConfig {
    public static String apiBaseUrl = System.getProperty("doctor.apiBaseUrl");
    public static String caiwuBaseUrl = System.getProperty("doctor.caiwuBaseUrl");

    /**
     * The themed look (gradient wallet text, no top background picture); off unless switched on.
     */
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
