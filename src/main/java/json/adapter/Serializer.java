package json.adapter;

/**
 * Turns a Java value of the supported classes into a JSON-ready value.
 */
public interface Serializer {
    /**
     * Checked against the value's runtime class; the first supporting serializer is used.
     */
    boolean supports(Class<?> type);

    Object serialize(Object source);
}
