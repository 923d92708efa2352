package api;

/**
 * Addresses of the app's web pages, under the app's base domain.
 */
public class Urls {
    public static final String USER_AGREEMENT = "https://api.app.example/h5/user_agreement.html";
    public static final String PRIVACY_POLICY = "https://api.app.example/h5/privacy_policy.html";
}
