package launch;

import com.dortanor.base.bean.MemberInfo;
import com.dortanor.base.bean.UpdateData;

import mvp.MvpView;

/**
 * The launch screen shows update info and member info and handles login check results.
 */
public interface AppLaunchView extends MvpView {

    void onLoginValid();

    void onLoginCheckFailed(String code);

    void showUpdate(UpdateData data);
    void showMemberInfo(MemberInfo data);
}
