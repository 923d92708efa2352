/*
 * Asks the server for the first page of open gallery materials and passes the list to the view.
 * The request runs on the io scheduler, and its result arrives on the main thread. Its lifetime is
 * bound to the model. Only the success callback does anything.
 */
package w4;

import com.dortanor.base.bean.GalleryData;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import api.client.ApiClient;
import app.config.AppConfig;
import app.net.observer.ListResultObserver;
import base.BasePresenter;
import core.ModelContext;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no state beyond what BasePresenter provides.
 */
public class HomePresenter extends BasePresenter<HomeView> {

    public HomePresenter(ModelContext modelContext, HomeView view) {
        super(modelContext, view);
    }

    /**
     * 获取画廊素材（第一页）
     */
    public void loadGallery() {
        // The page index goes as a form part; "0" asks for the first page.
        HashMap<String, RequestBody> dataMap = new HashMap<>();
        dataMap.put("pageIndex", RequestBody.create("0", AppConfig.getMediaType()));
        ApiClient.getService().getMaterialOpenList(dataMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(model.bindLifecycle())
                .subscribe(new ListResultObserver<GalleryData>() {
                    // Errors, failures, start and finish all do nothing, so after a failed call
                    // the view keeps whatever it showed.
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
                    public void onSuccess(List<GalleryData> list) {
                        // The view may have been detached before the response arrived.
                        if (view != null) {
                            view.onGalleryLoaded(list);
                        }
                    }
                });
    }
}
