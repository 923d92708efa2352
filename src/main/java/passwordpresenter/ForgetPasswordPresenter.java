/*
 * Sends the two requests of a password reset, each built as a map of text parts typed with the
 * app's media type. sendCode posts the phone number and hands the returned code data to the view.
 * resetPassword posts the phone number, code and new password and tells the view when the reset
 * succeeds. Both run on io, answer on main, end with the screen's lifecycle and leave failures to
 * ToastResultObserver.
 */
package passwordpresenter;

import com.dortanor.base.bean.EmptyData;
import com.dortanor.base.bean.VerCodeData;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import app.net.observer.ToastResultObserver;
import core.ModelContext;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.config.AppConfig;
import api.client.ApiClient;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import verifycode.VerCodeView;

/**
 * Presenter for the password reset: sends a verification code to the phone, then resets the
 * password with that code. Refusals show the server's message.
 */
public class ForgetPasswordPresenter extends BasePresenter<VerCodeView> {
    public ForgetPasswordPresenter(ModelContext modelContext, VerCodeView verCodeView) {
        super(modelContext, verCodeView);
    }

    public void sendCode(String phone) {
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        hashMap.put("phonenumber", RequestBody.create(phone, AppConfig.getMediaType()));
        // throttleFirst acts inside this one request's stream: it passes the first result and
        // drops any others that arrive within two seconds.
        ApiClient.getService().getCaptcha(hashMap).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(model.bindLifecycle()).subscribe(new ToastResultObserver<VerCodeData>() {
            @Override
            public void onSuccess(VerCodeData verCodeData) {
                // Only a successful reply reaches the view, and only while view is not null.
                if (view != null) view.onVerCodeReceived(verCodeData);
            }
        });
    }

    public void resetPassword(String phone, String code, String password) {
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        hashMap.put("phonenumber", RequestBody.create(phone, AppConfig.getMediaType()));
        hashMap.put("code", RequestBody.create(code, AppConfig.getMediaType()));
        hashMap.put("password", RequestBody.create(password, AppConfig.getMediaType()));
        // The same throttling, scheduling and lifecycle binding as sendCode apply to the reset
        // request.
        ApiClient.getService().forgetPassword(hashMap).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(model.bindLifecycle()).subscribe(new ToastResultObserver<EmptyData>() {
            @Override
            public void onSuccess(EmptyData emptyData) {
                if (view != null) view.onPasswordReset();
            }
        });
    }
}
