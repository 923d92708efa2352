package json.adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import types.TypeUtils;

/**
 * Parses a JSON value (org.json tree) into the target type by the first deserializer that supports it.
 */
public final class ValueParser {
    private static final List<Deserializer> DESERIALIZERS = new ArrayList<Deserializer>();

    static {
        DESERIALIZERS.add(new PassThroughTypeAdapter());
        DESERIALIZERS.add(new DateTypeAdapter());
        DESERIALIZERS.add(new EnumTypeAdapter());
        DESERIALIZERS.add(new CollectionTypeAdapter());
        DESERIALIZERS.add(new ArrayTypeAdapter());
        // 对象适配器支持所有类型，必须放在最后
        DESERIALIZERS.add(new ObjectTypeAdapter());
    }

    public static Object parse(Object value, Type type) {
        // JSONObject.NULL equals both itself and null
        if (JSONObject.NULL.equals(value)) {
            return null;
        }
        // Adapters choose by raw class, e.g. List for List<String>. The full type still goes to
        // deserialize, so element types stay known.
        Class<?> rawType = TypeUtils.getRawType(type);
        for (Deserializer deserializer : DESERIALIZERS) {
            if (deserializer.supports(rawType)) {
                return deserializer.deserialize(value, type);
            }
        }
        // With no supporting deserializer the result is null.
        return null;
    }
}
