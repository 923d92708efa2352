/*
 * Builds the Context a Material view should inflate with. It reads materialThemeOverlay, wraps the
 * context in a ContextThemeWrapper carrying that overlay, and then reapplies the view's own theme
 * attribute on top. readOverlayResId and readThemeResId each read one attribute set and recycle
 * their TypedArray, and wrapContext calls them in that order.
 */
package material.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ThemeUtils {

    private static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    private static final int[] THEME_OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    private static int readThemeResId(
            Context context
            ,AttributeSet attributeSet
    ){
        int theme;
        TypedArray a = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);

        // Index 0 is android:theme and index 1 the Material theme attribute, matching THEME_ATTRS.
        // When both are set the android one wins, and 0 means neither is set.
        int themeAttribute = a.getResourceId(0,0);
        int materialThemeAttribute = a.getResourceId(1, 0);
        theme = materialThemeAttribute;
        if (themeAttribute != 0) {
            theme = themeAttribute;
        }
        a.recycle();
        return theme;
    }

    private  static int readOverlayResId(Context context,
                                         AttributeSet attributeSet
            , int defStyleAttr
            ,int defStyleRes
    ){
        TypedArray a = context.obtainStyledAttributes(
                attributeSet,
                THEME_OVERLAY_ATTRS,
                defStyleAttr,
                defStyleRes);
        int themeOverlay = a.getResourceId(0,0);
        a.recycle();
        return themeOverlay;
    }

    public static Context wrapContext(Context context,
                                      AttributeSet attributeSet,
                                      int defStyleAttr,
                                      int defStyleRes){

        int themeOverlay = readOverlayResId(context, attributeSet, defStyleAttr,
                defStyleRes);

        // Skips wrapping when the context is already a wrapper built from this same overlay, so
        // repeated calls do not stack identical wrappers. An overlay of 0 also returns the context
        // unchanged.
        boolean wrapped =
                context instanceof ContextThemeWrapper && ((ContextThemeWrapper)context).getThemeResId() == themeOverlay;

        if (themeOverlay != 0 && !wrapped) {
            Context contextThemeWrapper = new ContextThemeWrapper(context, themeOverlay);

            // The theme is read from the original context and applied with force true, so the
            // view's explicit theme overrides matching values from the overlay.
            int theme= readThemeResId(context,attributeSet);

            if (theme != 0) {
                contextThemeWrapper.getTheme().applyStyle(theme, true);
            }

            return contextThemeWrapper;
        }
        return context;
    }
}
