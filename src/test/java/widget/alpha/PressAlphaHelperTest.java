/*
 * Checks PressAlphaHelper on a clickable view with the QMUI_Compat theme applied. Pressing the
 * view drops its alpha to 0.5 and releasing it restores 1. Disabling disables the view and drops
 * its alpha to 0.5. Switching the disabled alpha off brings the alpha back to 1.
 */
package widget.alpha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PressAlphaHelperTest {
    @Test
    public void appliesThemeAlphasOnPressAndDisable() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.qmuiteam.qmui.R.style.QMUI_Compat);
        View view = new View(context);
        view.setClickable(true);
        PressAlphaHelper helper = new PressAlphaHelper(view);

        helper.updatePressedState(view, true);
        assertEquals(0.5f, view.getAlpha(), 0f);
        helper.updatePressedState(view, false);
        assertEquals(1f, view.getAlpha(), 0f);

        helper.updateEnabledState(new FrameLayout(context), false);
        assertFalse(view.isEnabled());
        assertEquals(0.5f, view.getAlpha(), 0f);
        // The view is still disabled at this point, yet it must show full alpha again.
        helper.setDisabledAlphaEnabled(false);
        assertEquals(1f, view.getAlpha(), 0f);
    }
}
