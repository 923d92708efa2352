package contract;

import com.dortanor.base.bean.DictData;
import com.dortanor.base.bean.MemberInfo;

import java.util.List;

import mvp.MvpView;

/**
 * The Mine tab: the login check's answer, member info and the avatar dictionary.
 */
public interface UserInfoView extends MvpView {
    void hideLoginButton();

    /**
     * Both error callbacks get the server's code, not a message.
     */
    void onLoginError(String code);

    void onMemberError(String code);

    void onAvatarsLoaded(List<DictData> datas);

    void onMemberInfoLoaded(MemberInfo memberInfo);
}
