package event;

/**
 * Posted when the stored user changes, so lists of that user's data reload.
 */
public class UserChangedEvent {
}
