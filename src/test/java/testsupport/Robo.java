package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Waits, in a bounded loop, for an answer that arrives on the main looper. */
public final class Robo {
    private Robo() {
    }

    /** Starts the backend stand-in once and points the app's base URL at it. */
    public static void startBackend() {
        System.setProperty("artqrcode.base_url", backend.BackendStandIn.start());
    }

    /** The text of the latest toast; utilcodex's ToastUtils puts it in a view of its own. */
    public static String lastToast() {
        // Drains the main looper first, so a toast that has been posted but not yet shown is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    /**
     * Searches depth first and returns the first TextView found, even one with empty text. Returns
     * null when there is none.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    public static void waitFor(BooleanSupplier condition) {
        // The condition is checked at least once, after an idle, even if the deadline has already
        // passed. Passes run every 20 ms, about 500 within the 10 s.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of going on silently.
                throw new AssertionError(e);
            }
        }
    }
}
