package contract;

import com.dortanor.base.bean.AlipayBean;
import com.dortanor.base.bean.MemberPlanData;
import com.dortanor.base.bean.StyleData;
import com.dortanor.base.bean.WxPayBean;

import java.util.List;

import mvp.MvpView;

/**
 * The member center as its presenter sees it: plans, member-rights templates and pay orders to start.
 */
public interface MemberView extends MvpView {

    void showPlanList(List<MemberPlanData> list);

    void showStyleList(List<StyleData> list);

    /**
     * Each start call carries an order the presenter got back; the view starts the matching
     * payment.
     */
    void startAlipay(AlipayBean bean);

    void startWxPay(WxPayBean bean);
}
