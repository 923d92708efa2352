/*
 * Drives the launcher screen through its three start paths: a first start with the privacy dialog
 * answered yes, a first start answered no, and a later start where privacy was already agreed.
 * Each test builds a fresh LauncherActivity. The assertions then follow the shared UserManager
 * state (privacy flag and the vip, Alipay and WeChat Pay switches) and the next started activity.
 * Nothing is expected to open MainActivity until the launcher is finishing, so the tests wait on
 * isFinishing before they read the started intent.
 */
package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.zd.artqrcode.R;
import com.zd.artqrcode.launcher.LauncherActivity;
import com.zd.artqrcode.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import privacy.PrivacyDialog;
import testsupport.Robo;
import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @BeforeClass
    public static void backend() {
        // Runs once per class, before any test, so every launcher request goes to the backend that
        // Robo starts.
        Robo.startBackend();
    }

    /** First start: the dialog, which a tap outside keeps; agree stores it, loads the switches, and the countdown opens the main screen. */
    @Test
    public void agreeLoadsSwitchesThenOpensMain() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a fresh start, with privacy not yet agreed, is expected to show a PrivacyDialog at
        // once.
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        // A touch event with ACTION_OUTSIDE at 0,0 acts like a tap beside the dialog, to check
        // that the dialog cannot be cancelled that way.
        dialog.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(dialog.isShowing()); // a tap outside must not leave the start without an answer
        dialog.findViewById(R.id.tv_agree).performClick();
        assertTrue(UserManager.isPrivacyAgreed());
        assertFalse(dialog.isShowing());
        // The switches arrive asynchronously after agreeing, so the test waits for the vip switch
        // and only then checks that both pay switches are on.
        Robo.waitFor(() -> UserManager.isVipEnabled());
        assertTrue(UserManager.isAlipayEnabled() && UserManager.isWxPayEnabled());
        Robo.waitFor(launcher::isFinishing);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The is_launcher extra tells MainActivity it came from the launcher; MainScreenTest
        // relies on the same extra for its open-screen report.
        assertTrue(next.getBooleanExtra("is_launcher", false));
    }

    @Test
    public void disagreeCloses() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Disagree is expected to finish the launcher at once, with no wait, and to leave the
        // privacy flag unset.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(launcher.isFinishing());
        assertFalse(UserManager.isPrivacyAgreed());
    }

    /** Later starts skip the dialog; a failed switch request still goes on to the main screen. */
    @Test
    public void laterStartSkipsDialogAndFailureGoesOn() {
        // Stores the earlier agreement before the activity is built, so onCreate takes the
        // skip-dialog path.
        UserManager.setPrivacyAgreed(true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Null relies on Robolectric clearing the latest-dialog record between tests, so any
        // dialog here came from this start.
        assertNull(ShadowDialog.getLatestDialog());
        // Calls the error callback directly, as a failed switch request would, and expects the
        // countdown to open the main screen anyway.
        launcher.onAppControlError();
        Robo.waitFor(launcher::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
