/*
 * Shows the app's dialogs through one shared instance. showDialog dismisses the previous confirm
 * dialog before it builds and shows a new one, so this helper keeps only one confirm dialog open.
 * getDialog hands that dialog back so the caller can attach an OnConfirmListener after showing it.
 * showTip builds a one-button alert that the helper does not keep.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's message dialogs: a confirm dialog that the caller listens to, and a plain tip.
 */
public class DialogHelper {
    private static final DialogHelper INSTANCE = new DialogHelper();
    /**
     * This is the latest confirm dialog. It stays referenced after it is dismissed, until the next
     * showDialog replaces it.
     */
    private ConfirmDialog dialog;

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    public ConfirmDialog getDialog() {
        return dialog;
    }

    public void showDialog(Context context, String message) {
        if (dialog != null) {
            dialog.close();
        }
        // The positive button reads the listener field when it is clicked, so a listener attached
        // through getDialog after show still takes effect.
        dialog = new ConfirmDialog(context, message);
        dialog.show();
    }

    public void showTip(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("知道了", null).show();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public static class ConfirmDialog {
        private final AlertDialog alertDialog;
        private OnConfirmListener listener;

        ConfirmDialog(Context context, String message) {
            alertDialog = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("同意", (d, which) -> {
                        // Without a listener, 同意 only closes the dialog, the same as 取消.
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    })
                    .create();
        }

        void show() {
            alertDialog.show();
        }

        public void setOnConfirmListener(OnConfirmListener listener) {
            this.listener = listener;
        }

        public void close() {
            alertDialog.dismiss();
        }
    }
}
