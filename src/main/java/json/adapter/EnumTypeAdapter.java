/*
 * Writes an enum constant as its name and reads it back by name.
 */
package json.adapter;

import java.lang.reflect.Type;

/**
 * Enumeration type adapter.
 */
public final class EnumTypeAdapter implements Serializer, Deserializer {

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean supports(Class<?> type) {
        return Enum.class.isAssignableFrom(type);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Object serialize(Object source) {
        Enum<?> e = (Enum<?>) source;
        // name() is used rather than toString(), so an overridden toString does not change the
        // JSON.
        return e.name();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Object deserialize(Object source, Type target) {
        Class<Enum> enumClass = (Class<Enum>) target;
        String name = source.toString();
        // Matching is exact and case-sensitive: for enum Color { RED }, "RED" gives Color.RED,
        // while "red" makes Enum.valueOf throw IllegalArgumentException.
        return Enum.valueOf(enumClass, name);
    }
}
