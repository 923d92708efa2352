package launch;

/**
 * Posted when the login check finds the stored login expired and clears it.
 */
public class LogoutEvent {
}
