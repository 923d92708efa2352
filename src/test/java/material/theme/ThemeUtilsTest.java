/*
 * Checks ThemeUtils.wrapContext with an attribute set that gives both materialThemeOverlay (dark)
 * and android:theme (light). The wrapped context must keep the dark overlay as its theme resource,
 * yet resolve isLightTheme as true from the view's light theme applied on top. Wrapping an already
 * wrapped context, or passing no attributes, must return the same context object.
 */
package material.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A plain Application keeps the app's own Application class out of this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThemeUtilsTest {
    @Test
    public void wrapsInOverlayOnceWithViewThemeOnTop() {
        Context app = RuntimeEnvironment.getApplication();
        android.util.AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark")
                .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.MaterialComponents.Light")
                .build();

        Context wrapped = ThemeUtils.wrapContext(app, attrs, 0, 0);

        assertEquals(R.style.ThemeOverlay_MaterialComponents_Dark, ((ContextThemeWrapper) wrapped).getThemeResId());
        TypedValue light = new TypedValue();
        wrapped.getTheme().resolveAttribute(R.attr.isLightTheme, light, true);
        // A true boolean attribute resolves to -1 in TypedValue.data, so the light android:theme
        // wins over the dark overlay.
        assertEquals(-1, light.data);
        // Wrapping the result again returns it unchanged, so the overlay is never applied twice.
        assertSame(wrapped, ThemeUtils.wrapContext(wrapped, attrs, 0, 0));
        assertSame(app, ThemeUtils.wrapContext(app, null, 0, 0));
    }
}
