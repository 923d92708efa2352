/*
 * Presenter for a QR-code screen that issues two requests: one loads the template styles and one
 * creates a QR code from text, a template id and a weight. Both calls run on the io scheduler and
 * deliver on the Android main thread. Both are bound to the model's lifecycle through
 * bindLifecycle. throttleFirst drops further emissions that arrive within two seconds after one
 * has passed. Results reach QrCodeView only while the view field is non-null. The style load
 * ignores every failure, while creation toasts failures and shows and hides a loading dialog
 * around the request.
 */
package app.qrcode;

import android.app.Activity;

import com.dortanor.base.bean.StyleData;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.net.observer.ListResultObserver;
import app.net.observer.ToastResultObserver;

import core.ModelContext;

import app.config.AppConfig;

import api.client.ApiClient;
import api.client.StyleApiService;

import view.QrCodeView;

import base.BasePresenter;

import user.UserManager;

import util.LoadingDialogHelper;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class QrCodePresenter extends BasePresenter<QrCodeView> {
    public QrCodePresenter(ModelContext modelContext, QrCodeView view) {
        super(modelContext, view);
    }

    public void loadStyles() {
        // The token is read from UserManager at the moment the request is built.
        StyleApiService
                .getService()
                .getQrCodeTemplates(UserManager.getToken())
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(model.bindLifecycle())
                .subscribe(new ListResultObserver<StyleData>() {
                    // Every failure and lifecycle hook is left empty, so a failed style load is
                    // silent and the view is not told about it.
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
                    public void onSuccess(List<StyleData> data) {
                        // If view is null the list is discarded, and nothing else retries or
                        // caches it.
                        if (view != null) {
                            view.onStylesLoaded(data);
                        }
                    }
                });
    }

    /**
     * The three string arguments are wrapped as request-body parts with AppConfig's media type and
     * sent as one map keyed by the server's field names.
     */
    public void createQrCode(Activity activity, String text, String qrCodeTemplateId, String weight) {
        HashMap<String, RequestBody> map = new HashMap<>();
        MediaType mediaType = AppConfig.getMediaType();
        map.put("qrCodeText", RequestBody.create(text, mediaType));
        map.put("qrCodeTemplateId", RequestBody.create(qrCodeTemplateId, mediaType));
        map.put("weight", RequestBody.create(weight, mediaType));
        ApiClient.getService()
                .createQrCode(map)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(model.bindLifecycle())
                .subscribe(new ToastResultObserver<String>() {
                    // An error runs showError and then onFinish, so hide is called twice for a
                    // single failure.
                    @Override
                    public void showError(String message) {
                        super.showError(message);
                        LoadingDialogHelper.hide();
                    }

                    @Override
                    public void showFailure(String code, String message) {
                        super.showFailure(code, message);
                        LoadingDialogHelper.hide();
                        // The view receives the response code, while the message has already been
                        // toasted by super.showFailure.
                        if (view != null) {
                            view.onMessage(code);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoadingDialogHelper.hide();
                    }

                    // This hook runs from the ToastResultObserver constructor, so the dialog opens
                    // as soon as the observer is created, just before subscribe.
                    @Override
                    public void onStart() {
                        LoadingDialogHelper.show(activity);
                        super.onStart();
                    }

                    // The Disposable is ignored here just as in the base class, and cancellation
                    // is left to the lifecycle binding.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(String data) {
                        // The dialog is hidden before the returned string goes to the view, and
                        // onFinish hides it again afterwards.
                        LoadingDialogHelper.hide();
                        if (view != null) {
                            view.onTaskSubmitted(data);
                        }
                    }
                });
    }
}
