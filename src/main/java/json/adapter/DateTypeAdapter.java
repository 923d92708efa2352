/*
 * Maps Date values to epoch milliseconds and back.
 */
package json.adapter;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Date type adapter.
 */
public final class DateTypeAdapter implements Serializer, Deserializer {

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean supports(Class<?> type) {
        return Date.class.isAssignableFrom(type);
    }

    @Override
    public final Object serialize(Object object) {
        // 将出现的日期全部转换为时间戳
        Date date = (Date) object;
        return date.getTime();
    }

    @Override
    public final Object deserialize(Object source, Type target) {
        // The source must already be a Long; any other boxed number fails this cast with
        // ClassCastException.
        return new Date((Long) source);
    }
}
