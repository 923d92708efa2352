package verifycode;

import com.dortanor.base.bean.VerCodeData;

import mvp.MvpView;

/**
 * A view that receives verification-code data and is told when the password has been reset.
 */
public interface VerCodeView extends MvpView {
    void onVerCodeReceived(VerCodeData data);

    void onPasswordReset();
}
