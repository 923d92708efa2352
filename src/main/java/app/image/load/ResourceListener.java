package app.image.load;

/**
 * Told when a resource of type R is ready for its target.
 */
public interface ResourceListener<R> {
    /**
     * Returns true when the listener handled the resource itself.
     */
    boolean onResourceReady(R resource, ResourceTarget target);
}
