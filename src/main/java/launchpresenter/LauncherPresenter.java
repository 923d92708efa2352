/*
 * Fetches the app control switches for this build's channel at launch and reports the outcome to
 * the launch screen. The request runs on the io scheduler, answers on the main thread, and is
 * bound to the screen's lifecycle. A transport error and a server refusal both map to
 * onAppControlError, so the screen only has to tell success apart from having no answer.
 */
package launchpresenter;

import com.dortanor.base.bean.AppControlInfo;

import java.util.HashMap;

import okhttp3.RequestBody;

import api.client.ApiClient;
import app.config.AppConfig;
import app.net.observer.ResultObserver;
import base.BasePresenter;
import core.ModelContext;
import launchview.LauncherView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LauncherPresenter extends BasePresenter<LauncherView> {

    public LauncherPresenter(ModelContext modelContext, LauncherView view) {
        super(modelContext, view);
    }

    /**
     * APP控制开关：成功交给页面保存，失败也告诉页面，启动照常继续
     */
    public void loadAppControl() {
        HashMap<String, RequestBody> dataMap = new HashMap<>();
        // The only field sent is the channel abbreviation, typed with the app's shared media type.
        dataMap.put("channelAbbreviation", RequestBody.create(AppConfig.getChannelAbbreviation(), AppConfig.getMediaType()));
        ApiClient.getService().getAppControlInfo(dataMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(model.bindLifecycle())
                .subscribe(new ResultObserver<AppControlInfo>() {
                    @Override
                    public void showError(String message) {
                        // Each callback checks view for null before using it.
                        if (view != null) {
                            view.onAppControlError();
                        }
                    }

                    @Override
                    public void showFailure(String code, String message) {
                        if (view != null) {
                            view.onAppControlError();
                        }
                    }

                    @Override
                    public void onSuccess(AppControlInfo data) {
                        if (view != null) {
                            view.onAppControlLoaded(data);
                        }
                    }
                });
    }
}
