/*
 * Provides a positive-int check that returns its argument or throws naming it, and a shared
 * BiOperator constant backed by an empty nested implementation.
 */
package app.util;

import function.BiOperator;

public final class Preconditions {
    static final BiOperator<Object, Object> EMPTY_FUNCTION = new EmptyFunction();

    public static int requirePositive(int value, String name) {
        // Zero fails the check: requirePositive(0, "n") throws with the message "n > 0 required
        // but it was 0".
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }

    static final class EmptyFunction implements BiOperator<Object, Object> {
        EmptyFunction() {
        }
    }
}
