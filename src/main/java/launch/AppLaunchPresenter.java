package launch;

import com.blankj.utilcode.util.d_2;
import com.blankj.utilcode.util.g_2;
import com.blankj.utilcode.util.r_2;
import com.dortanor.base.bean.EmptyData;
import com.dortanor.base.bean.MemberInfo;
import com.dortanor.base.bean.UpdateData;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.b0_2;

import e4.b_2;

import config.AppConfig;

import api.ApiClient;

import mvp.BasePresenter;

import user.UserManager;

import app.net.observer.ResultObserver;

public class AppLaunchPresenter extends BasePresenter<AppLaunchView> {


    public AppLaunchPresenter(b_2 lifecycleProvider, AppLaunchView view) {
        super(lifecycleProvider, view);
    }

    /**
     * 上报 启动闪屏界面(App Open Screen)数据
     *
     * @param advertisingAbbreviation 广告位缩码
     */
    public void reportOpenScreen(final String advertisingAbbreviation) {
        HashMap<String, b0_2> dataMap = new HashMap<>();
        // The phone number is sent only for a logged-in user; guests report without it.
        if (UserManager.isLoggedIn()) {
            dataMap.put("phonenumber", b0_2.create(UserManager.getPhoneNumber(), AppConfig.getMediaType()));
        }
        dataMap.put("appVersionCode", b0_2.create(String.valueOf(d_2.d()), AppConfig.getMediaType()));
        dataMap.put("channelAbbreviation", b0_2.create(AppConfig.getChannelAbbreviation(), AppConfig.getMediaType()));
        dataMap.put("deviceUniqueCode", b0_2.create(g_2.c(), AppConfig.getMediaType()));
        dataMap.put("advertisingAbbreviation", b0_2.create(advertisingAbbreviation, AppConfig.getMediaType()));
        // Each request is throttled to its first emission per two seconds, subscribed on one
        // scheduler and observed on another, and bound to the lifecycle provider through compose.
        ApiClient.getApi().appOpenScreenDataReport(dataMap)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(x6.a_2.b())
                .observeOn(h6.a_2.a())
                .compose(lifecycleProvider.m())
                .subscribe(new ResultObserver<EmptyData>() {

                    @Override
                    public void showFailure(String code, String message) {
                        super.showFailure(code, message);
                        // A failed report is only logged after the base handling; the view is
                        // never told.
                        r_2.i("appOpenScreenDataReport : " + message);
                    }

                    @Override
                    public void onSuccess(EmptyData data) {
                        // The view may already be null when the response arrives, so every
                        // callback checks it before use.
                        if (view != null) {
                            r_2.i("appOpenScreenDataReport");
                        }
                    }

                });
    }

    /**
     * 检查版本更新
     */
    public void checkUpdate() {
        HashMap<String, b0_2> dataMap = new HashMap<>();
        dataMap.put("channelAbbreviation", b0_2.create(AppConfig.getChannelAbbreviation(), AppConfig.getMediaType()));
        ApiClient.getApi().checkUpdate(dataMap)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(x6.a_2.b())
                .observeOn(h6.a_2.a())
                .compose(lifecycleProvider.m())
                .subscribe(new ResultObserver<UpdateData>() {

                    @Override
                    public void onSuccess(UpdateData data) {
                        if (view != null) {
                            view.showUpdate(data);
                        }
                    }

                });
    }

    /**
     * 获取 会员信息
     */
    public void fetchMemberInfo() {
        HashMap<String, b0_2> dataMap = new HashMap<>();
        // The member-info request carries a single entry with an empty key and an empty value.
        dataMap.put("", b0_2.create("", AppConfig.getMediaType()));
        ApiClient.getApi().getMemberInfo(dataMap)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(x6.a_2.b())
                .observeOn(h6.a_2.a())
                .compose(lifecycleProvider.m())
                .subscribe(new ResultObserver<MemberInfo>() {

                    @Override
                    public void showFailure(String code, String message) {
                        super.showFailure(code, message);
                    }

                    @Override
                    public void onSuccess(MemberInfo data) {
                        if (view != null) {
                            view.showMemberInfo(data);
                        }
                    }

                });
    }

    /**
     * 注销
     */
    public void logout() {
        HashMap<String, b0_2> dataMap = new HashMap<>();
        // Logout sends the same single empty-key entry as the member-info request.
        dataMap.put("", b0_2.create("", AppConfig.getMediaType()));
        ApiClient.getApi().logout(dataMap)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(x6.a_2.b())
                .observeOn(h6.a_2.a())
                .compose(lifecycleProvider.m())
                .subscribe(new ResultObserver<EmptyData>() {
                    @Override
                    public void showFailure(String code, String message) {
                        // The base failure handling runs first, then the view receives the failure
                        // code.
                        super.showFailure(code, message);
                        if(view != null) {
                            // The code is passed where the view names its parameter message.
                            view.onLogoutFailed(code);
                        }
                    }

                    @Override
                    public void onSuccess(EmptyData data) {
                        if (view != null) {
                            view.onLogoutSuccess();
                        }
                    }

                });
    }

}
