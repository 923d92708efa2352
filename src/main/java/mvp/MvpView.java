package mvp;

/**
 * Marks a screen contract that a presenter talks to.
 */
public interface MvpView {
}
