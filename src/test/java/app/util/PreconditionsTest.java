/*
 * Checks two precondition helpers and one constructor that relies on a null check.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import glide.resource.BytesResource;

public class PreconditionsTest {
    @Test
    public void requirePositivePassesValueAndNamesZeroOrNegative() {
        // A positive value is returned unchanged; zero throws with a message naming the argument
        // and its value.
        assertEquals(3, Preconditions.requirePositive(3, "count"));
        assertEquals("count > 0 required but it was 0", assertThrows(IllegalArgumentException.class,
                () -> Preconditions.requirePositive(0, "count")).getMessage());
        assertThrows(IllegalArgumentException.class, () -> Preconditions.requirePositive(-1, "count"));
    }

    @Test
    public void checkNotNullPassesObjectAndRejectsNull() {
        Object value = new Object();
        // Returns the very object passed in; on null, the exception message is exactly the given
        // name.
        assertSame(value, core.util.Preconditions.checkNotNull(value, "value"));
        assertEquals("value", assertThrows(NullPointerException.class,
                () -> core.util.Preconditions.checkNotNull(null, "value")).getMessage());
        // The constructor rejects a null argument with NullPointerException.
        assertThrows(NullPointerException.class, () -> new BytesResource(null));
    }
}
