/*
 * Sends user feedback, a problem description and a contact email, to the server as a multipart map
 * and tells the view once the server accepts it. Errors take ToastResultObserver's default
 * handling, as only onSuccess is overridden.
 */
package app.presenter;

import com.dortanor.base.bean.EmptyData;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import app.net.observer.ToastResultObserver;
import core.ModelContext;
import io.reactivex.android.schedulers.AndroidSchedulers;
import contract.FeedbackView;
import app.config.AppConfig;
import api.client.ApiClient;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {
    public FeedbackPresenter(ModelContext modelContext, FeedbackView feedbackView) {
        super(modelContext, feedbackView);
    }


    public void submitFeedback(String problemDescription, String contactEmail) {
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        hashMap.put("problemDescription", RequestBody.create(problemDescription, AppConfig.getMediaType()));
        hashMap.put("contactEmail", RequestBody.create(contactEmail, AppConfig.getMediaType()));
        // The screenshot part is always sent with an empty body; this method attaches no image.
        hashMap.put("problemScreenshot", RequestBody.create("", AppConfig.getMediaType()));
        ApiClient.getService().addFeedback(hashMap).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(model.bindLifecycle()).subscribe(new ToastResultObserver<EmptyData>() {
            @Override
            public void onSuccess(EmptyData emptyData) {
                // The server's empty payload is not used; success alone is reported.
                if (view != null) view.onSubmitSuccess();
            }
        });
    }
}
