/*
 * Calls AppLaunchPresenter's login and version checks directly, records every view callback as a
 * string in seen, and checks them again after SettingsPresenter deletes the account. The callbacks
 * come asynchronously, so the test waits on the size of seen, which grows by one entry per
 * callback. The token is put back after deletion, so the second login check sends the token of an
 * account that no longer exists.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortanor.base.bean.MemberInfo;
import com.dortanor.base.bean.UpdateData;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.presenter.SettingsPresenter;
import contract.SettingView;
import core.ModelContext;
import io.reactivex.Observable;
import launch.AppLaunchPresenter;
import launch.AppLaunchView;
import testsupport.Robo;
import user.UserManager;

/** The start's login check and version check, before and after the account is destroyed. */
@RunWith(RobolectricTestRunner.class)
public class LoginCheckTest {
    private final List<String> seen = new ArrayList<>();

    /**
     * The lifecycle observable never emits, so requests bound to it are never cut off while the
     * test waits.
     */
    private final ModelContext context = new ModelContext() {
        @Override
        public <T> LifecycleTransformer<T> bindLifecycle() {
            return RxLifecycle.bind(Observable.never());
        }
    };

    /**
     * Each callback appends a short label; showMemberInfo records nothing, so it does not change
     * the counts below.
     */
    private final AppLaunchView launchView = new AppLaunchView() {
        @Override public void onLoginValid() { seen.add("valid"); }
        @Override public void onLoginCheckFailed(String code) { seen.add("failed " + code); }
        @Override public void showUpdate(UpdateData data) { seen.add("version " + data.getAppVersionCode()); }
        @Override public void showMemberInfo(MemberInfo data) { }
    };

    @Test
    public void loginCheckHoldsUntilTheAccountIsDestroyed() {
        Robo.startBackend();
        String phone = Screens.newPhone();
        Screens.register(phone, "pw");
        Screens.logIn(phone, "pw");
        String token = UserManager.getToken();
        AppLaunchPresenter launch = new AppLaunchPresenter(context, launchView);
        launch.checkUpdate();
        launch.checkLogin();
        Robo.waitFor(() -> seen.size() == 2);
        // The two checks may answer in either order, so the test checks the labels with
        // containsAll instead of by position.
        assertTrue(seen.containsAll(List.of("valid", "version 1")));

        UserManager.setPhoneNumber(phone);
        new SettingsPresenter(context, new SettingView() {
            @Override public void onSmsSent() { }
            @Override public void onAccountDeleted() { seen.add("deleted"); }
        }).deleteAccount();
        Robo.waitFor(() -> seen.contains("deleted"));
        // Stores the token captured before deletion, so checkLogin sends the deleted account's
        // token.
        UserManager.saveToken(token);
        launch.checkLogin();
        Robo.waitFor(() -> seen.size() == 4);
        // After valid, version 1 and deleted, the fourth entry is expected to be a failed check
        // with code 205.
        assertEquals("failed 205", seen.get(3));
    }
}
