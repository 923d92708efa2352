package types;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeUtils {

    /**
     * Primitives, their boxes and strings: the values JSON holds as they are.
     */
    public static boolean isPrimitive(Class<?> type) {
        // Number also covers BigInteger, BigDecimal and the atomic classes, not only the boxes.
        return type.isPrimitive()
                || type == String.class
                || type == Boolean.class
                || type == Character.class
                || Number.class.isAssignableFrom(type);
    }

    /**
     * The class behind a type: List for List&lt;String&gt;, String[] for T[] with T a String; Object otherwise.
     */
    public static Class<?> getRawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        // An empty array of the component class is built only to obtain its array class. Nested
        // generic arrays resolve recursively.
        if (type instanceof GenericArrayType) {
            Class<?> componentType = getRawType(((GenericArrayType) type).getGenericComponentType());
            return Array.newInstance(componentType, 0).getClass();
        }
        // Type variables and wildcards end up here.
        return Object.class;
    }
}
