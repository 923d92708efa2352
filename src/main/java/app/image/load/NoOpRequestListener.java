package app.image.load;

import com.bumptech.glide.load.DataSource;

/**
 * A {@link ResourceListener} that does nothing.
 *
 * <p>May be applied generically to any resource type.
 */
public class NoOpRequestListener<R> implements ResourceListener<R> {
    /**
     * A single shared stateless instance, reused for every type R.
     */
    static final NoOpRequestListener<?> NO_OP_LISTENER = new NoOpRequestListener<>();
    private static final TransitionFactory<?> NO_OP_FACTORY = new NoOpTransitionFactory<>();

    @SuppressWarnings("unchecked")
    public static <R> TransitionFactory<R> getNoOpFactory() {
        // An unchecked cast is acceptable here because the factory holds no R-typed state.
        return (TransitionFactory<R>) NO_OP_FACTORY;
    }

    @Override
    public boolean onResourceReady(Object resource, ResourceTarget target) {
        // Returning false leaves handling of the resource to the caller.
        return false;
    }

    public static class NoOpTransitionFactory<R> implements TransitionFactory<R> {
        @Override
        public ResourceListener<R> build(DataSource source, boolean isFirstResource) {
            // Every build returns the same shared no-op listener, whatever the source or flag.
            return (ResourceListener<R>) NO_OP_LISTENER;
        }
    }
}
