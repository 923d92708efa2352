/*
 * Requests the QR code style templates with the stored user token and passes the list to the view.
 * The request runs on io, answers on the main thread, and is bound to the screen's lifecycle. The
 * error, refusal, start and finish callbacks are all empty, so a failed load leaves the screen
 * unchanged and only success reaches the view.
 */
package n5;

import com.dortanor.base.bean.StyleData;

import java.util.List;

import api.client.StyleApiService;
import app.net.observer.ListResultObserver;
import base.BasePresenter;
import core.ModelContext;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import user.UserManager;

public class StylePresenter extends BasePresenter<StyleView> {

    public StylePresenter(ModelContext modelContext, StyleView view) {
        super(modelContext, view);
    }

    /**
     * 获取二维码风格模板
     */
    public void loadStyles() {
        // The token is read from UserManager when loadStyles is called, not when the presenter is
        // created.
        StyleApiService.getService().getQrCodeTemplates(UserManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(model.bindLifecycle())
                .subscribe(new ListResultObserver<StyleData>() {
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
                        // view is checked for null before the list is passed on.
                        if (view != null) {
                            view.onStylesLoaded(list);
                        }
                    }
                });
    }
}
