package app.config;

import okhttp3.MediaType;

public class AppConfig {
    /**
     * Process-wide value shared by every reader; it is 0 until something assigns it.
     */
    public static int current;

    /**
     * The server's address; the system property artqrcode.base_url points it elsewhere.
     */
    public static String getBaseUrl() {
        return System.getProperty("artqrcode.base_url", "https://api.app.example");
    }

    /**
     * The media type of every text part the app sends.
     */
    public static MediaType getMediaType() {
        return MediaType.parse("multipart/form-data");
    }

    public static String getChannelAbbreviation() {
        return "official";
    }
}
