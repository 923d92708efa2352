/*
 * Maps each list-shaped API response onto subclass callbacks. Code "200" passes the list to
 * onSuccess, "205" reports a failure and logs the user out, and any other code goes to
 * showFailure. onStart runs in the constructor, before subscription. onFinish follows every
 * response, error and completion, so a normal request runs it twice: once after onNext and again
 * from onComplete.
 */
package app.net.observer;

import com.blankj.utilcode.util.ToastUtils;
import com.dortanor.base.R;
import com.dortanor.base.api.result.ApiListResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import user.UserManager;

public abstract class ListResultObserver<T> implements Observer<ApiListResult<T>> {

    /**
     * Because this runs during construction, a subclass override of onStart runs before that
     * subclass's own field initializers.
     */
    public ListResultObserver() {
        onStart();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ApiListResult<T> result) {
        // getCode must be non-null here, because it is the receiver of equals.
        if (result.getCode().equals("200")) {                    //请求成功
            onSuccess(result.getData());
        } else if (result.getCode().equals("205")) {
            //登录失效，提示后退出登录
            showFailure(result.getCode(), result.getMsg());
            // The toast appears only when UserManager reports a logged-in user, but logout runs in
            // either case.
            if (UserManager.isLoggedIn()) {
                ToastUtils.showShort(R.string.login_invalid);
            }
            UserManager.logout();
        } else {
            showFailure(result.getCode(), result.getMsg());
        }
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        // The Throwable is dropped, and subclasses get only this fixed Chinese message asking the
        // user to retry later.
        showError("请求出错，请稍后再试！");
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void showError(String message);

    public abstract void showFailure(String code, String message);

    public abstract void onFinish();

    public abstract void onStart();

    public abstract void onSuccess(List<T> data);
}
