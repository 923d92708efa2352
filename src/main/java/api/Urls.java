package api;

/**
 * Addresses of the web pages the app shows.
 */
public class Urls {
    public static final String USER_AGREEMENT = "https://api.app.example/agreement/user.html";
    public static final String PRIVACY_POLICY = "https://api.app.example/agreement/privacy.html";
}
