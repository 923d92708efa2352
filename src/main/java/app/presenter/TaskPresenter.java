/*
 * Resubmits a draw task by its code and returns the server's string result to the view. A loading
 * dialog is shown on the caller's activity when the request starts and hidden on error, failure,
 * finish and success, each through its own override.
 */
package app.presenter;

import android.app.Activity;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import app.net.observer.ToastResultObserver;
import core.ModelContext;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import contract.TaskView;
import app.config.AppConfig;
import api.client.ApiClient;
import base.BasePresenter;
import util.LoadingDialogHelper;
import io.reactivex.schedulers.Schedulers;

public class TaskPresenter extends BasePresenter<TaskView> {
    public TaskPresenter(ModelContext modelContext, TaskView taskView) {
        super(modelContext, taskView);
    }


    /**
     * activity is needed only to host the loading dialog; taskCode is the single part sent.
     */
    public void submitTask(Activity activity, String taskCode) {
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        hashMap.put("taskCode", RequestBody.create(taskCode, AppConfig.getMediaType()));
        ApiClient.getService().resubmitDraw(hashMap).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(model.bindLifecycle()).subscribe(new ToastResultObserver<String>() {
            @Override
            public void showError(String msg) {
                super.showError(msg);
                // The base handling runs first, then the dialog is hidden, here and in showFailure
                // and onFinish alike.
                LoadingDialogHelper.hide();
            }

            @Override
            public void showFailure(String code, String msg) {
                super.showFailure(code, msg);
                LoadingDialogHelper.hide();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingDialogHelper.hide();
            }

            @Override
            public void onStart() {
                // Unlike MemberPresenter, the dialog uses the activity passed in rather than one
                // taken from ActivityStack.
                LoadingDialogHelper.show(activity);
                super.onStart();
            }

            // the subscription is not handed to the base observer
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(String data) {
                // The dialog is hidden before the view acts on the result, and onSuccess does not
                // call super.
                LoadingDialogHelper.hide();
                if (view != null) view.onResubmitSuccess(data);
            }
        });
    }
}
