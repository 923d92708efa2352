/*
 * Turns a Java value into a JSON-ready value. It asks each registered serializer in order whether
 * it supports the value's runtime class and uses the first one that does. A null value returns
 * null without any lookup.
 */
package json.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts a Java value into a JSON-ready one by the first serializer that supports its class.
 */
public final class ValueConverter {
    /**
     * This list is filled once in the static block. When two serializers support the same class,
     * the earlier entry wins.
     */
    private static final List<Serializer> SERIALIZERS = new ArrayList<Serializer>();

    static {
        SERIALIZERS.add(new PassThroughTypeAdapter());
        SERIALIZERS.add(new DateTypeAdapter());
        SERIALIZERS.add(new EnumTypeAdapter());
        SERIALIZERS.add(new CollectionTypeAdapter());
        SERIALIZERS.add(new ArrayTypeAdapter());
        // 对象适配器支持所有类型，必须放在最后
        SERIALIZERS.add(new ObjectTypeAdapter());
    }

    public static Object toJsonValue(Object value) {
        if (value == null) {
            return null;
        }
        for (Serializer serializer : SERIALIZERS) {
            if (serializer.supports(value.getClass())) {
                return serializer.serialize(value);
            }
        }
        // This is reached only when no serializer supports the value's class.
        return null;
    }
}
