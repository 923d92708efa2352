/*
 * Shows the privacy policy in a title-less dialog and passes the agree or disagree tap to one
 * listener. What happens next is up to the caller.
 */
package privacy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.zd.artqrcode.R;

/**
 * 隐私政策弹窗：同意或不同意，由调用方决定后续
 */
public class PrivacyDialog extends Dialog {
    /**
     * May stay null; taps are then ignored.
     */
    private Listener listener;

    public PrivacyDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false); // answered only by its buttons; Back is consumed by the caller
    }

    /**
     * Returns this so the caller can chain it before show().
     */
    public PrivacyDialog setCallback(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts a window feature request before content is set, so this line must
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy_policy);
        // Neither button dismisses the dialog here; the listener decides whether to close it.
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            if (listener != null) {
                listener.onAgree();
            }
        });
        findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDisagree();
            }
        });
    }

    public interface Listener {
        void onAgree();

        void onDisagree();
    }
}
