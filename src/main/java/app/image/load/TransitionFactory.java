package app.image.load;

import com.bumptech.glide.load.DataSource;

/**
 * Produces the listener for a load, given where the data came from and whether this is the first
 * resource.
 */
public interface TransitionFactory<R> {
    ResourceListener<R> build(DataSource source, boolean isFirstResource);
}
