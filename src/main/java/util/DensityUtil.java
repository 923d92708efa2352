/*
 * Converts dp to whole pixels using the system display density.
 */
package util;

import android.content.res.Resources;

public final class DensityUtil {

    public static int dp2px(float dpValue) {
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
