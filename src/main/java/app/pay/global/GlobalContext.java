package app.pay.global;

import android.content.Context;

/**
 * Holds the application context; the Application sets it with {@link #setContext} when the app starts.
 */
public final class GlobalContext {
    private static final GlobalContext INSTANCE = new GlobalContext();
    private Context context;

    private GlobalContext() {
    }

    public static GlobalContext getInstance() {
        return INSTANCE;
    }

    public static void setContext(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
