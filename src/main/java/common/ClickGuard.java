package common;

import android.os.SystemClock;

/**
 * Drops a click that follows the previous accepted one too soon.
 */
public class ClickGuard {
    private static final long MIN_INTERVAL = 500L;
    private static final ClickGuard INSTANCE = new ClickGuard();
    private long lastClick;

    public static ClickGuard getInstance() {
        return INSTANCE;
    }

    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Zero means no click yet. Dropped clicks leave lastClick as it is, so the 500 ms counts
        // from the last accepted click.
        if (lastClick != 0 && now - lastClick < MIN_INTERVAL) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
