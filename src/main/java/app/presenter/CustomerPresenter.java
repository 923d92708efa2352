/*
 * Fetches the customer's data from the server and hands it to the view to show as a QR code. The
 * request runs on an IO thread and the result comes back on the Android main thread, where the
 * view is updated.
 */
package app.presenter;

import com.dortanor.base.bean.CustomerData;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import app.net.observer.ResultObserver;
import core.ModelContext;
import io.reactivex.android.schedulers.AndroidSchedulers;
import contract.CustomerView;
import app.config.AppConfig;
import api.client.ApiClient;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;

public class CustomerPresenter extends BasePresenter<CustomerView> {
    public CustomerPresenter(ModelContext modelContext, CustomerView customerView) {
        super(modelContext, customerView);
    }


    public void loadCustomerData() {
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        // the endpoint takes a multipart map, so an empty part is sent
        hashMap.put("", RequestBody.create("", AppConfig.getMediaType()));
        // Each call builds a new chain, so throttleFirst's two-second window only drops repeat
        // emissions within this one response stream, not repeated calls. Failures take
        // ResultObserver's own handling, since only onSuccess is overridden.
        ApiClient.getService().getCustomerService(hashMap).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(model.bindLifecycle()).subscribe(new ResultObserver<CustomerData>() {
            @Override
            public void onSuccess(CustomerData customerData) {
                if (view != null) view.showCustomerQr(customerData);
            }
        });
    }

}
