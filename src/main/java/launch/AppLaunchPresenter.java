/*
 * Launch-screen presenter that sends four requests through ApiClient and passes the results to an
 * AppLaunchView. Each method builds a map of named RequestBody parts using the media type from
 * AppConfig. It then runs the same chain: throttleFirst, the call on the io scheduler, and
 * delivery on the Android main thread. The chain is also composed with model.bindLifecycle().
 * Callbacks check view for null before touching it. Every overridden showFailure calls the
 * ResultObserver base handling first.
 */
package launch;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dortanor.base.bean.EmptyData;
import com.dortanor.base.bean.MemberInfo;
import com.dortanor.base.bean.UpdateData;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import core.ModelContext;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import app.config.AppConfig;

import api.client.ApiClient;

import base.BasePresenter;

import user.UserManager;

import app.net.observer.ResultObserver;

public class AppLaunchPresenter extends BasePresenter<AppLaunchView> {


    /**
     * The model and view fields used by every request below are inherited from BasePresenter, not
     * declared here.
     */
    public AppLaunchPresenter(ModelContext lifecycleProvider, AppLaunchView view) {
        super(lifecycleProvider, view);
    }

    /**
     * 上报 启动闪屏界面(App Open Screen)数据
     *
     * @param advertisingAbbreviation 广告位缩码
     */
    public void reportOpenScreen(final String advertisingAbbreviation) {
        HashMap<String, RequestBody> dataMap = new HashMap<>();
        // The phone number part is added only for a logged-in user, so the report carries four
        // parts when logged out and five when logged in.
        if (UserManager.isLoggedIn()) {
            dataMap.put("phonenumber", RequestBody.create(UserManager.getPhoneNumber(), AppConfig.getMediaType()));
        }
        dataMap.put("appVersionCode", RequestBody.create(String.valueOf(AppUtils.getAppVersionCode()), AppConfig.getMediaType()));
        dataMap.put("channelAbbreviation", RequestBody.create(AppConfig.getChannelAbbreviation(), AppConfig.getMediaType()));
        dataMap.put("deviceUniqueCode", RequestBody.create(DeviceUtils.getUniqueDeviceId(), AppConfig.getMediaType()));
        dataMap.put("advertisingAbbreviation", RequestBody.create(advertisingAbbreviation, AppConfig.getMediaType()));
        // throttleFirst passes the first item and drops any other item emitted within the
        // following two seconds.
        ApiClient.getService().reportOpenScreenData(dataMap)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(model.bindLifecycle())
                .subscribe(new ResultObserver<EmptyData>() {

                    @Override
                    public void showFailure(String code, String message) {
                        // After the base handling the failure message is only logged, and the view
                        // is never notified of a failed report.
                        super.showFailure(code, message);
                        LogUtils.i("appOpenScreenDataReport : " + message);
                    }

                    @Override
                    public void onSuccess(EmptyData data) {
                        // The returned EmptyData is ignored, and the success is logged only while
                        // a view is attached.
                        if (view != null) {
                            LogUtils.i("appOpenScreenDataReport");
                        }
                    }

                });
    }

    /**
     * 检查版本更新
     */
    public void checkUpdate() {
        HashMap<String, RequestBody> dataMap = new HashMap<>();
        // Unlike the open-screen report, the version check sends only the channel part, with no
        // phone, device or version data.
        dataMap.put("channelAbbreviation", RequestBody.create(AppConfig.getChannelAbbreviation(), AppConfig.getMediaType()));
        ApiClient.getService().getAppVersionInfo(dataMap)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(model.bindLifecycle())
                .subscribe(new ResultObserver<UpdateData>() {

                    @Override
                    public void onSuccess(UpdateData data) {
                        // The response may arrive after the view is gone, so the update data is
                        // forwarded only when a view is still attached.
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
        HashMap<String, RequestBody> dataMap = new HashMap<>();
        dataMap.put("", RequestBody.create("", AppConfig.getMediaType()));
        ApiClient.getService().getMemberInfo(dataMap)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(model.bindLifecycle())
                .subscribe(new ResultObserver<MemberInfo>() {

                    @Override
                    public void showFailure(String code, String message) {
                        // This override adds nothing beyond the base handling, so a member-info
                        // failure produces no view callback.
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
     * 登录校验：成功时仍在登录状态，"205" 表示登录已失效
     */
    public void checkLogin() {
        HashMap<String, RequestBody> dataMap = new HashMap<>();
        // The login check sends the same single empty-key entry as the member-info request.
        dataMap.put("", RequestBody.create("", AppConfig.getMediaType()));
        ApiClient.getService().checkLogin(dataMap)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(model.bindLifecycle())
                .subscribe(new ResultObserver<EmptyData>() {
                    @Override
                    public void showFailure(String code, String message) {
                        super.showFailure(code, message);
                        // A failed check is the one failure that reaches the view, and the raw
                        // code is passed on so the view can act on an expired login differently
                        // from other errors.
                        if(view != null) {
                            view.onLoginCheckFailed(code);
                        }
                    }

                    @Override
                    public void onSuccess(EmptyData data) {
                        if (view != null) {
                            // The success response has no payload, so the callback takes no
                            // arguments.
                            view.onLoginValid();
                        }
                    }

                });
    }

}
