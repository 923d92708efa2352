/*
 * Converts Java arrays to and from JSON arrays. serialize turns each element into a JSON value
 * with ValueConverter, and deserialize builds a typed array whose elements ValueParser converts to
 * the component type.
 */
package json.adapter;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Array type adapter.
 */
public final class ArrayTypeAdapter implements Serializer, Deserializer {

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean supports(Class<?> type) {
        return type.isArray();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object serialize(Object source) {
        List<Object> list = new ArrayList<Object>();

        // Array.getLength and Array.get work on primitive and object arrays alike and box
        // primitives, e.g. an int[] of 1, 2 yields Integer 1 and 2 before conversion, in index
        // order.
        int length = Array.getLength(source);
        for (int i = 0; i < length; i++) {
            list.add(ValueConverter.toJsonValue(Array.get(source, i)));
        }

        return list;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object deserialize(Object source, Type target) {
        // Only an exact org.json.JSONArray is accepted; any other source, subclasses included,
        // returns null.
        if (!source.getClass().equals(org.json.JSONArray.class)) return null;
        org.json.JSONArray array = (org.json.JSONArray) source;

        // 判断进来的target是否为数组，不支持带有泛型的数组
        if (target instanceof GenericArrayType) {
            throw new IllegalArgumentException("Does not support generic array!");
        }

        // 获取数组中元素的类型，然后创建一个该类型的数组实例。然后将原生未转换的数组元素，传递给ValueParser进行转换。
        Class<?> componentType = ((Class<?>) target).getComponentType();
        int length = array.length();
        // For target String[].class and a two-element JSON array, componentType is String and a
        // String[2] is filled slot by slot.
        Object instance = Array.newInstance(componentType, length);
        for (int i = 0; i < length; i++) {
            Object jsonElementValue = array.opt(i);
            Object javaElementValue = ValueParser.parse(jsonElementValue, componentType);
            Array.set(instance, i, javaElementValue);
        }

        return instance;
    }
}
