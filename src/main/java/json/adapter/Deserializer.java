package json.adapter;

import java.lang.reflect.Type;

/**
 * Turns a JSON value back into a Java value of the target type.
 */
public interface Deserializer {
    /**
     * Checked against the target's raw class; the first supporting deserializer parses.
     */
    boolean supports(Class<?> type);

    Object deserialize(Object source, Type target);
}
