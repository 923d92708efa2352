/*
 * Shows the new version name and its description from the given update data. It hands the confirm
 * or cancel tap to one listener. The data is fixed at construction and read only when the dialog
 * is created.
 */
package w5;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.dortanor.base.bean.UpdateData;
import com.zd.artqrcode.R;

/**
 * 版本更新弹窗：显示新版本号和说明，确认或取消由调用方处理
 */
public class UpdateDialog extends Dialog {
    /**
     * Must be non-null by the time the dialog is shown, since onCreate reads its version name and
     * description.
     */
    private final UpdateData data;
    private Listener listener;

    public UpdateDialog(Context context, UpdateData data) {
        super(context);
        setCanceledOnTouchOutside(false); // answered only by its buttons; Back is consumed by the caller
        this.data = data;
    }

    /**
     * Returns this for chaining before show(); without a listener, taps do nothing.
     */
    public UpdateDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since the window rejects feature requests after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.tv_update_version)).setText(getContext().getString(R.string.update_version, data.getAppVersionName()));
        ((TextView) findViewById(R.id.tv_update_content)).setText(data.getAppDescription());
        // Neither button closes the dialog here; the listener must dismiss it if needed.
        findViewById(R.id.tv_update_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        findViewById(R.id.tv_update_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
