package launch;

/**
 * Posted when a work was resubmitted, so the works list reloads.
 */
public class RefreshEvent {
}
