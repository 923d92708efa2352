package app.image.load;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * A {@link Transition} that does nothing.
 *
 * <p>May be applied generically to any resource type.
 */
public class NoOpTransition<R> implements Transition<R> {
    /**
     * A single shared stateless instance, reused for every type R.
     */
    static final NoOpTransition<?> NO_OP_TRANSITION = new NoOpTransition<>();
    private static final TransitionFactory<?> NO_OP_FACTORY = new NoOpTransitionFactory<>();

    @SuppressWarnings("unchecked")
    public static <R> TransitionFactory<R> getNoOpFactory() {
        // An unchecked cast is acceptable here because the factory holds no R-typed state.
        return (TransitionFactory<R>) NO_OP_FACTORY;
    }

    @Override
    public boolean transition(Object resource, ViewAdapter target) {
        // Returning false leaves handling of the resource to the caller.
        return false;
    }

    public static class NoOpTransitionFactory<R> implements TransitionFactory<R> {
        @Override
        public Transition<R> build(DataSource source, boolean isFirstResource) {
            // Every build returns the same shared no-op transition, whatever the source or flag.
            return (Transition<R>) NO_OP_TRANSITION;
        }
    }
}
