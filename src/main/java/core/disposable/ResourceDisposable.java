/*
 * Contract for releasing a resource and asking whether it was released.
 */
package core.disposable;

public interface ResourceDisposable {
    void dispose();
    boolean isDisposed();
}
