/*
 * Handles single-object API responses and by default toasts both failure and error messages. On
 * code "200" it calls onSuccess and then onSuccessMessage with the same data plus the server
 * message. On "205" it shows the failure and logs out without checking login state. onComplete
 * does nothing here, so onFinish runs once per response or error rather than twice. onStart runs
 * from the constructor.
 */
package app.net.observer;

import com.blankj.utilcode.util.ToastUtils;
import com.dortanor.base.api.result.ApiResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import user.UserManager;

public abstract class ToastResultObserver<T> implements Observer<ApiResult<T>> {
    public ToastResultObserver() {
        onStart();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    public void showError(String message) {
        ToastUtils.showShort(message);
    }

    public void showFailure(String code, String message) {
        ToastUtils.showShort(message);
    }

    public void onFinish() {
    }

    @Override
    public void onNext(ApiResult<T> result) {
        if (result.getCode().equals("200")) {                    //请求成功
            onSuccess(result.getData());
            onSuccessMessage(result.getData(), result.getMsg());
        } else if (result.getCode().equals("205")) {
            //登录失效，退出登录
            showFailure(result.getCode(), result.getMsg());
            // This logs out without the isLoggedIn check and without the separate login-expired
            // toast, because showFailure has already toasted the server message.
            UserManager.logout();
        } else {
            showFailure(result.getCode(), result.getMsg());
        }
        onFinish();
    }

    public void onStart() {
    }

    @Override
    public void onError(Throwable e) {
        showError("请求出错，请稍后再试！");
        onFinish();
    }

    public void onSuccessMessage(T data, String message) {
    }

    /**
     * This is left empty so that onFinish is not repeated after onNext has already called it.
     */
    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data);
}
