/*
 * Hands values whose class TypeUtils.isPrimitive accepts through unchanged in both directions; the
 * target type is ignored when deserializing.
 */
package json.adapter;

import java.lang.reflect.Type;

import types.TypeUtils;

/**
 * Pass through type adapter.
 */
public final class PassThroughTypeAdapter implements Serializer, Deserializer {

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean supports(Class<?> type) {
        return TypeUtils.isPrimitive(type);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object serialize(Object source) {
        return source;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object deserialize(Object source, Type target) {
        return source;
    }
}
