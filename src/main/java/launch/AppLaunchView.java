package launch;

import com.dortanor.base.bean.MemberInfo;
import com.dortanor.base.bean.UpdateData;

import mvp.MvpView;

/**
 * The launch screen shows update info and member info and handles logout results.
 */
public interface AppLaunchView extends MvpView {

    void onLogoutSuccess();

    void onLogoutFailed(String message);

    void showUpdate(UpdateData data);
    void showMemberInfo(MemberInfo data);
}
