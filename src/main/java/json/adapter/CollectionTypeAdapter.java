/*
 * Converts Java collections to and from JSON arrays. Serialization copies any iterable into an
 * ArrayList of converted elements. Deserialization needs a parameterized target such as
 * List<Integer>; it creates a fitting collection with createCollection and fills it with elements
 * that ValueParser converts to the type argument.
 */
package json.adapter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

import types.TypeUtils;

/**
 * Collection/List/Set type adapter.
 */
public final class CollectionTypeAdapter implements Serializer, Deserializer {

    /**
     * 根据class对象创建指定类型的集合实例
     */
    @SuppressWarnings("unchecked")
    public static Collection<Object> createCollection(Class<?> type,
                                                      Type genericType) {
        Collection<Object> instance = null;

        // Checks run in this order and the first match wins; each isAssignableFrom test asks
        // whether the requested type is a supertype of that concrete class. So Set and AbstractSet
        // get a HashSet, SortedSet a TreeSet, List an ArrayList, and a concrete class such as
        // LinkedList falls through to its no-arg constructor.
        if (type == AbstractCollection.class || type == Collection.class) {
            instance = new ArrayList<Object>();
        } else if (type.isAssignableFrom(HashSet.class)) {
            instance = new HashSet<Object>();
        } else if (type.isAssignableFrom(LinkedHashSet.class)) {
            instance = new LinkedHashSet<Object>();
        } else if (type.isAssignableFrom(TreeSet.class)) {
            instance = new TreeSet<Object>();
        } else if (type.isAssignableFrom(ArrayList.class)) {
            instance = new ArrayList<Object>();
        } else if (type.isAssignableFrom(EnumSet.class)) {
            Type elementType;

            if (genericType instanceof ParameterizedType) {
                elementType = ((ParameterizedType) genericType).getActualTypeArguments()[0];
            } else {
                elementType = Object.class;
            }

            // The element type comes from the first type argument, e.g. EnumSet<Color> yields an
            // empty set typed to Color.
            instance = (Collection) EnumSet.noneOf((Class<Enum>) elementType);
        } else {
            try {
                // This needs an accessible no-arg constructor; any failure here becomes an
                // IllegalArgumentException naming the class.
                instance = (Collection<Object>) type.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("create instane error, class " + type.getName());
            }
        }

        return instance;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean supports(Class<?> type) {
        return Collection.class.isAssignableFrom(type);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Object serialize(Object source) {
        // The result is always an ArrayList, so a set serializes as a plain JSON array in its
        // iteration order.
        List<Object> list = new ArrayList<Object>();

        Iterable<Object> collection = (Iterable<Object>) source;

        for (Object object : collection) {
            list.add(ValueConverter.toJsonValue(object));
        }

        return list;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Object deserialize(Object source, Type target) {
        if (!source.getClass().equals(org.json.JSONArray.class)) return null;

        Class<?> rawType = TypeUtils.getRawType(target);

        org.json.JSONArray array = (org.json.JSONArray) source;
        Collection<Object> instance = createCollection(rawType, target);

        // For target List<Integer>, rawType is List, createCollection returns an ArrayList, and
        // each element is parsed as Integer. A raw List.class target throws
        // IllegalArgumentException.
        if (target instanceof ParameterizedType) {
            // 参数化类型得到集合中元素的类型
            Type type = ((ParameterizedType) target).getActualTypeArguments()[0];

            for (int i = 0; i < array.length(); i++) {
                instance.add(ValueParser.parse(array.opt(i), type));
            }
        } else {
            throw new IllegalArgumentException("Does not support the implement for generics.");
        }
        return instance;
    }
}
