/*
 * Checks that IndicatorStyleParser reads indicator attributes from an attribute set and passes
 * each value to an IndicatorConfigurator, using defaults for attributes left unset. The
 * configurator records each callback into one float array, so all six values are compared in a
 * single assertion.
 */
package indicator;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Color;

import com.zhpan.indicator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A plain Application is configured, so the test runs without the app's own application class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IndicatorStyleParserTest {
    @Test
    public void readsSetAttributesAndDefaults() {
        float[] got = new float[6];
        IndicatorConfigurator configurator = new IndicatorConfigurator() {
            public void setCheckedColor(int color) { got[0] = color; }
            public void setNormalColor(int color) { got[1] = color; }
            public void setOrientation(int orientation) { got[2] = orientation; }
            public void setIndicatorStyle(int style) { got[3] = style; }
            public void setSlideMode(int mode) { got[4] = mode; }
            // Width and height are summed into one slot, so the defaults of 16 px each give 32.
            public void setSliderWidth(float width, float height) { got[5] = width + height; }
        };
        // The attributes are given as the strings a layout would hold. The parser resolves the
        // enum names to integers: vertical becomes 1 and smooth becomes 2.
        IndicatorStyleParser.applyAttrs(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.vpi_slider_checked_color, "#FF0000")
                .addAttribute(R.attr.vpi_orientation, "vertical")
                .addAttribute(R.attr.vpi_slide_mode, "smooth")
                .build(), configurator);

        // Unset: normal colour, circle style, and at mdpi the 8dp radius: 16px for each size.
        assertArrayEquals(new float[] {Color.RED, Color.parseColor("#8C18171C"), 1, 0, 2, 32}, got, 0f);
    }
}
