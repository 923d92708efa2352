/*
 * Drives the membership screen: it loads the plan list and the QR style templates for display, and
 * creates Alipay or WeChat Pay orders for a chosen plan. Both order methods send the same channel
 * abbreviation and plan id, show a loading dialog while the request runs and pass the returned
 * payment bean to the view to start the payment. The two list loads ignore every error and
 * lifecycle hook, so the view only hears about success. Requests run on an IO thread and report
 * back on the main thread.
 */
package app.presenter;

import com.dortanor.base.bean.AlipayBean;
import com.dortanor.base.bean.MemberPlanData;
import com.dortanor.base.bean.StyleData;
import com.dortanor.base.bean.WxPayBean;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import app.net.observer.ListResultObserver;
import app.net.observer.ToastResultObserver;
import core.ModelContext;
import io.reactivex.android.schedulers.AndroidSchedulers;
import contract.MemberView;
import app.config.AppConfig;
import api.client.ApiClient;
import api.client.StyleApiService;
import base.BasePresenter;
import user.UserManager;
import common.ActivityStack;
import util.LoadingDialogHelper;
import io.reactivex.schedulers.Schedulers;

public class MemberPresenter extends BasePresenter<MemberView> {
    public MemberPresenter(ModelContext modelContext, MemberView memberView) {
        super(modelContext, memberView);
    }


    /**
     * planId is sent as its decimal text, so plan 3 goes out as "3" in the planId part.
     */
    public void createAlipayOrder(int planId) {
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        hashMap.put("channelAbbreviation", RequestBody.create(AppConfig.getChannelAbbreviation(), AppConfig.getMediaType()));
        hashMap.put("planId", RequestBody.create(String.valueOf(planId), AppConfig.getMediaType()));
        ApiClient.getService().createAlipayOrder(hashMap).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(model.bindLifecycle()).subscribe(new ToastResultObserver<AlipayBean>() {
            @Override
            public void onFinish() {
                // The dialog is hidden in both onFinish and onComplete before delegating, so it
                // closes on whichever of the two the observer reaches.
                LoadingDialogHelper.hide();
                super.onFinish();
            }

            @Override
            public void onStart() {
                // The dialog attaches to the oldest activity ActivityStack holds, since no
                // activity is passed in.
                LoadingDialogHelper.show(ActivityStack.getInstance().oldestActivity());
                super.onStart();
            }

            @Override
            public void onSuccess(AlipayBean alipayBean) {
                // The bean is handed over unread; launching the Alipay payment is the view's job.
                if (view != null) view.startAlipay(alipayBean);
            }

            @Override
            public void onComplete() {
                LoadingDialogHelper.hide();
                super.onComplete();
            }
        });
    }

    public void loadMemberPlans() {
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        // planPlatform is a fixed code, the same on every call.
        hashMap.put("planPlatform", RequestBody.create("01", AppConfig.getMediaType()));
        ApiClient.getService().getMemberPlans(hashMap).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(model.bindLifecycle()).subscribe(new ListResultObserver<MemberPlanData>() {
            // These overrides are empty and never call super, so ListResultObserver's error,
            // failure, start and finish handling does nothing here and a failed load leaves the
            // view untouched.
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
            public void onSuccess(List<MemberPlanData> list) {
                if (view != null) {
                    view.showPlanList(list);
                }
            }
        });
    }

    /**
     * Styles are fetched by the stored token through a separate service rather than ApiClient.
     */
    public void loadStyles() {
        // Only the token from UserManager is sent, with no multipart map; the throttling and
        // threading match the other loads.
        StyleApiService.getService().getQrCodeTemplates(UserManager.getToken()).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(model.bindLifecycle()).subscribe(new ListResultObserver<StyleData>() {
            // As in loadMemberPlans, every failure and hook is ignored and only a successful list
            // reaches the view.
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
            public void onSuccess(List<StyleData> list) {
                if (view != null) {
                    view.showStyleList(list);
                }
            }
        });
    }

    /**
     * Mirrors createAlipayOrder part for part, differing only in the endpoint and the WxPayBean
     * result passed to startWxPay.
     */
    public void createWxPayOrder(int planId) {
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("channelAbbreviation", RequestBody.create(AppConfig.getChannelAbbreviation(), AppConfig.getMediaType()));
        map.put("planId", RequestBody.create(String.valueOf(planId), AppConfig.getMediaType()));
        ApiClient.getService().createWxPayOrder(map).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(model.bindLifecycle()).subscribe(new ToastResultObserver<WxPayBean>() {
            @Override
            public void onFinish() {
                LoadingDialogHelper.hide();
                super.onFinish();
            }

            @Override
            public void onStart() {
                // Attaches the dialog to ActivityStack's oldest activity, as createAlipayOrder
                // does.
                LoadingDialogHelper.show(ActivityStack.getInstance().oldestActivity());
                super.onStart();
            }

            @Override
            public void onSuccess(WxPayBean wxPayBean) {
                if (view != null) view.startWxPay(wxPayBean);
            }

            @Override
            public void onComplete() {
                LoadingDialogHelper.hide();
                super.onComplete();
            }
        });
    }
}
