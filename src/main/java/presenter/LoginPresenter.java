/*
 * Logs in by posting the phone number and password as text parts. The loading dialog is shown
 * before the request and hidden in onFinish, and the returned login info goes to the view on
 * success. The request runs on io, answers on main and ends with the screen's lifecycle, and
 * ToastResultObserver shows any failure.
 */
package presenter;

import com.dortanor.base.bean.LoginInfo;
import com.zd.artqrcode.login.view.LoginView;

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

/**
 * Presenter for the login screen: logs in with phone number and password; a refusal shows the
 * server's message.
 */
public class LoginPresenter extends BasePresenter<LoginView> {
    public LoginPresenter(ModelContext modelContext, LoginView loginView) {
        super(modelContext, loginView);
    }

    public void login(String phone, String pwd) {
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        hashMap.put("phonenumber", RequestBody.create(phone, AppConfig.getMediaType()));
        hashMap.put("password", RequestBody.create(pwd, AppConfig.getMediaType()));
        // The dialog is shown before subscribing, so it is already visible when the request
        // starts.
        view.showLoadingDialog();
        ApiClient.getService().login(hashMap).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(model.bindLifecycle()).subscribe(new ToastResultObserver<LoginInfo>() {
            @Override
            public void onFinish() {
                // The dialog is cancelled in onFinish, not in onSuccess, so closing it is tied to
                // the end of the request rather than to a successful login.
                if (view != null) view.cancelLoadingDialog();
            }

            @Override
            public void onSuccess(LoginInfo loginInfo) {
                // The login info is handed on only while view is not null.
                if (view != null) view.loginSuc(loginInfo);
            }
        });
    }
}
