package util;

import android.app.Activity;

import dialog.LoadingDialog;

/**
 * Shows one loading dialog at a time over the given activity.
 */
public class LoadingDialogHelper {
    private static LoadingDialog dialog;

    public static void show(Activity activity) {
        // Dismisses any earlier dialog first, even when the new activity can't show one.
        hide();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new LoadingDialog(activity);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
