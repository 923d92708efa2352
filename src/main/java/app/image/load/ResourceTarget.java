package app.image.load;

/**
 * Where a loaded resource goes.
 */
public interface ResourceTarget {
}
