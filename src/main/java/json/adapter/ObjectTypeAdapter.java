/*
 * Converts objects to and from JSON objects by reflection over declared fields, walking from the
 * runtime or target class up through each superclass until Object. Serialization builds a map from
 * field name to converted value. Deserialization creates the target with its no-arg constructor
 * and sets each field whose name is a key of the JSON object. Reflection failures are rethrown
 * unchanged.
 */
package json.adapter;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

/**
 * 对象类型的适配器。
 * <p/>
 * 在deserialize的时候，由于对象中可能存在多个泛型声明的字段，每个字段都有自己的泛型Type，而由于Java的泛型擦除机制，定义在类中的泛型字段在被定义到的时候并不支持泛型。
 * 但是Java提供了反射机制来获取字段的泛型类型，从而实现在反序列化的时候支持不同的元素类型。所以在ValueParser中传递的是field的泛型type。
 */
public final class ObjectTypeAdapter implements Serializer, Deserializer {

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean supports(Class<?> type) {
        // 对于Object类型永远都返回true，这样我们就可以将所有不能处理的类型，最后都扔到这里来处理。
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object serialize(Object source) {
        try {
            // A TreeMap sorts keys, so output fields are alphabetical whatever their declaration
            // order.
            Map<String, Object> jsonData = new TreeMap<String, Object>();

            Class<?> sourceClass = source.getClass();

            // collect the fields of the class and all its superclasses
            while (true) {
                Field[] fields = sourceClass.getDeclaredFields();

                if (sourceClass.equals(Object.class)) {
                    break;
                }

                if (fields != null && fields.length > 0) {

                    for (Field field : fields) {
                        Object object = null;
                        // Every declared field, static ones included, is read except this$0, the
                        // synthetic field holding an inner class's enclosing instance, which keeps
                        // the outer object out of the JSON.
                        if (field != null && !"this$0".equals(field.getName())) {
                            boolean accessible = field.isAccessible();
                            field.setAccessible(true);
                            object = field.get(source);
                            if (object != null) {
                                field.setAccessible(accessible);
                                object = ValueConverter.toJsonValue(object);
                            }
                        }
                        // 值为null的字段不添加到JSONObject中
                        if (object != null) {
                            // The subclass is visited before its superclasses, so when both
                            // declare a field of the same name the superclass value overwrites it,
                            // e.g. Child.id = 2 and Parent.id = 1 produce id = 1.
                            jsonData.put(field.getName(), object);
                        }
                    }
                }
                sourceClass = sourceClass.getSuperclass();
            }

            return jsonData;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object deserialize(Object source, Type target) {
        // Only an exact JSONObject is handled; anything else returns null before any instance is
        // created.
        if (!source.getClass().equals(org.json.JSONObject.class))
            return null;

        org.json.JSONObject jsonObject = (org.json.JSONObject) source;

        Class<?> targetClass = (Class<?>) target;

        Object javaObject = null;
        try {
            // This needs an accessible no-arg constructor, and fields with no matching key keep
            // whatever that constructor set.
            javaObject = targetClass.newInstance();

            while (true) {
                Field[] fields = targetClass.getDeclaredFields();

                if (targetClass.equals(Object.class)) {
                    break;
                }

                if (fields != null && fields.length > 0) {

                    for (Field field : fields) {
                        String fieldName = field.getName();
                        Type fieldType = field.getGenericType();
                        // A field name shared by a subclass and a superclass receives the same
                        // JSON value in both.
                        if (jsonObject.has(fieldName)) {
                            field.setAccessible(true);
                            field.set(javaObject, ValueParser.parse(jsonObject.opt(fieldName), fieldType));
                        }
                    }
                }
                targetClass = (Class<Object>) targetClass.getSuperclass();
            }

        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

        return javaObject;
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
