package app.logging;

import android.util.Log;

/**
 * Reports errors of the log upload to the system log.
 */
public final class ErrorReporter {
    private static final String TAG = "LogUpload";

    public static void report(Throwable error) {
        Log.e(TAG, "log upload failed", error);
    }
}
