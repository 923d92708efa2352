package contract;

import com.dortanor.base.bean.QrCodeData;

import java.util.List;

import mvp.MvpView;

/**
 * The works list: one page of works, or the page that failed.
 */
public interface QrCodeView extends MvpView {
    /**
     * Both callbacks carry the page, so the view knows which request answered.
     */
    void onWorksLoaded(int page, List<QrCodeData> worksList);

    void onWorksError(int page);
}
