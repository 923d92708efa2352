package verifycode;

import com.dortanor.base.bean.VerCodeData;

import mvp.MvpView;

/**
 * A view that receives verification-code data and is told when a code has been sent.
 */
public interface VerCodeView extends MvpView {
    void onVerCodeReceived(VerCodeData data);

    void onCodeSent();
}
