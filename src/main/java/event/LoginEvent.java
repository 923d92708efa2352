package event;

/**
 * Posted on the event bus when a login succeeds or ends.
 */
public class LoginEvent {
    private final boolean login;

    /**
     * True after a login; SettingActivity posts false on logout and on account deletion.
     */
    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
