package util;

import android.content.Context;
import android.util.TypedValue;

public final class ResourceUtils {

    /**
     * The float value of a theme attribute of the context.
     */
    public static float getFloat(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.getFloat();
    }
}
