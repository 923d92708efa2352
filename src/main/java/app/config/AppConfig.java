package app.config;

public class AppConfig {
    /**
     * Process-wide value shared by every reader; it is 0 until something assigns it.
     */
    public static int current;
}
