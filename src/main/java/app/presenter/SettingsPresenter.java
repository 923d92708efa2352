/*
 * Handles two account actions from the settings screen: deleting the member account on the server
 * and sending an SMS verification code to the stored phone number. Each one tells the view only on
 * success; errors take ToastResultObserver's default path because only onSuccess is overridden.
 */
package app.presenter;

import com.dortanor.base.bean.EmptyData;
import com.dortanor.base.bean.VerCodeData;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import app.net.observer.ToastResultObserver;
import core.ModelContext;
import io.reactivex.android.schedulers.AndroidSchedulers;
import contract.SettingView;
import app.config.AppConfig;
import api.client.ApiClient;
import base.BasePresenter;
import user.UserManager;
import io.reactivex.schedulers.Schedulers;

public class SettingsPresenter extends BasePresenter<SettingView> {
    public SettingsPresenter(ModelContext modelContext, SettingView settingView) {
        super(modelContext, settingView);
    }


    public void deleteAccount() {
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        // The request carries a single part with empty name and body, so the map itself names no
        // account.
        hashMap.put("", RequestBody.create("", AppConfig.getMediaType()));
        ApiClient.getService().destroyMember(hashMap).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.model.bindLifecycle()).subscribe(new ToastResultObserver<EmptyData>() {
            @Override
            public void onSuccess(EmptyData emptyData) {
                // SettingsPresenter.this.view is the same field as view, checked before use
                // because the callback runs after the response returns.
                if (SettingsPresenter.this.view != null)
                    SettingsPresenter.this.view.onAccountDeleted();
            }
        });
    }

    public void sendSmsCode() {
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        // The number comes from UserManager rather than a parameter, so it must be stored before
        // this is called.
        hashMap.put("phonenumber", RequestBody.create(UserManager.getPhoneNumber(), AppConfig.getMediaType()));
        ApiClient.getService().getCaptcha(hashMap).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.model.bindLifecycle()).subscribe(new ToastResultObserver<VerCodeData>() {
            @Override
            public void onSuccess(VerCodeData verCodeData) {
                // The returned VerCodeData is ignored; the view is only told that a code was sent.
                if (SettingsPresenter.this.view != null) SettingsPresenter.this.view.onSmsSent();
            }
        });
    }
}
