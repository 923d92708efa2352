package contract;

import com.dortanor.base.bean.CustomerData;

import mvp.MvpView;

/**
 * The customer-service screen: shows the customer-service QR code.
 */
public interface CustomerView extends MvpView {
    /**
     * Receives the data that holds the customer-service QR code.
     */
    void showCustomerQr(CustomerData data);
}
