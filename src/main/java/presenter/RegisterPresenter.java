/*
 * Sends a register request with the phone number and password as form parts, showing a loading
 * dialog until the call ends. On success it tells the view that registration succeeded. The view
 * and model come from BasePresenter.
 */
package presenter;

import com.dortanor.base.bean.EmptyData;
import com.zd.artqrcode.login.view.RegisterView;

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
 * Presenter for the register screen: registers a phone number with a password; a refusal shows
 * the server's message.
 */
public class RegisterPresenter extends BasePresenter<RegisterView> {
    public RegisterPresenter(ModelContext modelContext, RegisterView registerView) {
        super(modelContext, registerView);
    }

    /**
     * Both values go out as RequestBody parts under the keys the server reads, typed with the
     * app's shared media type.
     */
    public void register(String phone, String pwd) {
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        hashMap.put("phonenumber", RequestBody.create(phone, AppConfig.getMediaType()));
        hashMap.put("password", RequestBody.create(pwd, AppConfig.getMediaType()));
        // The dialog is shown before subscribing, and onFinish below takes it down.
        view.showLoadingDialog();
        // The request runs on the io scheduler and its result comes back on the main thread.
        // bindLifecycle ties the subscription to the model's lifecycle.
        ApiClient.getService().register(hashMap).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(model.bindLifecycle()).subscribe(new ToastResultObserver<EmptyData>() {
            @Override
            public void onFinish() {
                // The view may be gone by the time the response arrives, so each callback checks
                // for null first.
                if (view != null) view.cancelLoadingDialog();
            }

            @Override
            public void onSuccess(EmptyData emptyData) {
                if (view != null) view.registerSuc();
            }
        });
    }
}
