/*
 * Loads the data behind the profile screen and checks the login with the server, each call
 * building its own multipart request that runs on an IO thread and reports on the main thread.
 * Dictionary entries arrive silently or not at all, while member info and the login check pass a
 * failure's code to the view after ResultObserver's own failure handling, letting the view react
 * to specific codes.
 */
package app.presenter;

import com.dortanor.base.bean.DictData;
import com.dortanor.base.bean.EmptyData;
import com.dortanor.base.bean.MemberInfo;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import app.net.observer.ListResultObserver;
import app.net.observer.ResultObserver;
import core.ModelContext;
import io.reactivex.android.schedulers.AndroidSchedulers;
import contract.UserInfoView;
import app.config.AppConfig;
import api.client.ApiClient;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the user profile screen: dictionary lookups, member info and the login check.
 */
public class UserInfoPresenter extends BasePresenter<UserInfoView> {
    public UserInfoPresenter(ModelContext modelContext, UserInfoView userInfoView) {
        super(modelContext, userInfoView);
    }

    /**
     * useType is sent as the dictType part, so the caller picks which dictionary list comes back;
     * the result is delivered to the view as avatars.
     */
    public void loadDictData(String useType) {
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        hashMap.put("dictType", RequestBody.create(useType, AppConfig.getMediaType()));
        ApiClient.getService().getDictData(hashMap).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(model.bindLifecycle()).subscribe(new ListResultObserver<DictData>() {
            // Empty overrides that skip super: any error or failure is dropped and the view never
            // hears of it.
            @Override
            public void showError(String message) {
            }

            @Override
            public void showFailure(String code, String message) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<DictData> list) {
                if (view != null) view.onAvatarsLoaded(list);
            }
        });
    }

    public void loadMemberInfo() {
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        // One part with empty name and body; the request sends no fields of its own.
        hashMap.put("", RequestBody.create("", AppConfig.getMediaType()));
        ApiClient.getService().getMemberInfo(hashMap).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(model.bindLifecycle()).subscribe(new ResultObserver<MemberInfo>() {
            @Override
            public void showFailure(String code, String message) {
                // super runs first so the base observer still handles the failure, then the raw
                // code goes to the view; showError is not overridden, so errors routed there get
                // only the base handling.
                super.showFailure(code, message);
                if (view != null) view.onMemberError(code);
            }

            @Override
            public void onSuccess(MemberInfo memberInfo) {
                if (view != null) view.onMemberInfoLoaded(memberInfo);
            }
        });
    }

    /**
     * Checks on the server that the login is still valid; the view decides what local cleanup
     * follows success or failure ("205": the login expired).
     */
    public void checkLogin() {
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        hashMap.put("", RequestBody.create("", AppConfig.getMediaType()));
        ApiClient.getService().checkLogin(hashMap).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(model.bindLifecycle()).subscribe(new ResultObserver<EmptyData>() {
            @Override
            public void showFailure(String code, String message) {
                super.showFailure(code, message);
                // Same order as loadMemberInfo: base failure handling, then the code to the view,
                // which decides the cleanup from it.
                if (view != null) view.onLoginError(code);
            }

            @Override
            public void onSuccess(EmptyData emptyData) {
                // A valid login needs no sign-in button, so the view hides it.
                if (view != null) view.hideLoginButton();
            }
        });
    }
}
