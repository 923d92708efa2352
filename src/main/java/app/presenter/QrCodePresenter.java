/*
 * Loads one page of the user's draw tasks, shown as QR code works, and reports the outcome to the
 * view together with the page number it asked for. Success hands over the list; errors and server
 * failures both end in onWorksError.
 */
package app.presenter;

import com.dortanor.base.bean.QrCodeData;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import app.net.observer.ListResultObserver;
import core.ModelContext;
import io.reactivex.android.schedulers.AndroidSchedulers;
import contract.QrCodeView;
import app.config.AppConfig;
import api.client.ApiClient;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;

public class QrCodePresenter extends BasePresenter<QrCodeView> {
    public QrCodePresenter(ModelContext modelContext, QrCodeView qrCodeView) {
        super(modelContext, qrCodeView);
    }


    /**
     * page is final because the anonymous observer captures it; it is sent as its decimal text, so
     * page 2 goes out as "2".
     */
    public void loadQrCodes(final int page) {
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        hashMap.put("pageIndex", RequestBody.create(String.valueOf(page), AppConfig.getMediaType()));
        ApiClient.getService().getDrawTaskList(hashMap).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(model.bindLifecycle()).subscribe(new ListResultObserver<QrCodeData>() {
            @Override
            public void showError(String message) {
                // Both error paths skip ListResultObserver's own handling and report only the
                // page, so the view can tell which page request failed, without a message.
                if (view != null) view.onWorksError(page);
            }

            @Override
            public void showFailure(String code, String message) {
                if (view != null) view.onWorksError(page);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<QrCodeData> list) {
                if (view != null) view.onWorksLoaded(page, list);
            }
        });
    }
}
