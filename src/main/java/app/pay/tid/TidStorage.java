/*
 * Stores a tid and its client key together in private SharedPreferences through one process-wide
 * instance, built on the first getInstance call; contexts passed on later calls are ignored.
 */
package app.pay.tid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the tid and its client key in SharedPreferences.
 */
public final class TidStorage {
    public static final String PREFS_NAME = "tid_storage";
    public static final String KEY_TID = "tid";
    public static final String KEY_CLIENT_KEY = "client_key";

    private static TidStorage instance;
    private final SharedPreferences preferences;

    private TidStorage(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads making the first call cannot both build an instance.
     */
    public static synchronized TidStorage getInstance(Context context) {
        if (instance == null) {
            instance = new TidStorage(context);
        }
        return instance;
    }

    /**
     * Both values go in one edit, so apply writes them together; memory updates at once, disk
     * later, and a null value removes its key.
     */
    public void saveTid(String tid, String clientKey) {
        preferences.edit()
                   .putString(KEY_TID, tid)
                   .putString(KEY_CLIENT_KEY, clientKey)
                   .apply();
    }
}
