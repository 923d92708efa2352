/*
 * Dispatches single-object API responses to overridable hooks. Only onSuccess must be implemented,
 * and the other hooks default to doing nothing. Code "200" calls onSuccess with the data and then
 * onMessage with the server message. "205" reports a failure, toasts if a user is logged in, and
 * logs out. Any other code calls showFailure. onStart runs from the constructor, and onFinish runs
 * after each response, error and completion, which means twice on a normal request.
 */
package app.net.observer;

import com.blankj.utilcode.util.ToastUtils;
import com.dortanor.base.R;
import com.dortanor.base.api.result.ApiResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import user.UserManager;

public abstract class ResultObserver<T> implements Observer<ApiResult<T>> {
    public ResultObserver() {
        onStart();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    public void showError(String message) {
    }

    public void showFailure(String code, String message) {
    }

    public void onFinish() {
    }

    @Override
    public void onNext(ApiResult<T> result) {
        if (result.getCode().equals("200")) {                    //请求成功
            onSuccess(result.getData());
            // onMessage runs after onSuccess, so the success handling has finished before the
            // message is seen.
            onMessage(result.getMsg());
        } else if (result.getCode().equals("205")) {
            //登录失效，提示后退出登录
            showFailure(result.getCode(), result.getMsg());
            if (UserManager.isLoggedIn()) {
                ToastUtils.showShort(R.string.login_invalid);
            }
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
        // Network and parsing exceptions all collapse into this one generic retry message, and the
        // Throwable is not passed on.
        showError("请求出错，请稍后再试！");
        onFinish();
    }

    public void onMessage(String message) {
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onSuccess(T data);
}
