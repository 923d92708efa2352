/*
 * Exercises MainActivity: its three tabs, the home gallery, the style grid, the update dialog, an
 * expired login, member info and the open-screen report. start builds the screen with or without
 * the is_launcher extra. loginMember logs the member account in through ApiClient and stores the
 * token in UserManager, which DetailTest also uses. loaded waits for a list to reach a given item
 * count and then lays it out, so its children exist for clicks. The state the tests share is
 * UserManager, EventBus and Robolectric's logs and shadows.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.base.bean.GalleryData;
import com.dortanor.base.bean.StyleData;
import com.dortanor.base.bean.UpdateData;
import com.zd.artqrcode.R;
import com.zd.artqrcode.main.MainActivity;
import com.zd.artqrcode.mine.activity.DetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

import launch.LogoutEvent;

import api.client.ApiClient;
import app.config.AppConfig;
import n5.StyleFragment;
import okhttp3.RequestBody;
import testsupport.Robo;
import user.UserManager;
import w4.HomeFragment;
import w5.UpdateDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @BeforeClass
    public static void backend() {
        Robo.startBackend();
    }

    /**
     * fromLauncher sets is_launcher, which only the open-screen report test turns on.
     */
    private static MainActivity start(boolean fromLauncher) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("is_launcher", fromLauncher);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Logs the stand-in's member account in, as the login screen would. */
    static void loginMember() {
        // Builds the login form the same way the other service calls do: each field is a
        // RequestBody with the app's media type.
        HashMap<String, RequestBody> form = new HashMap<>();
        form.put("phonenumber", RequestBody.create("19900000000", AppConfig.getMediaType()));
        form.put("password", RequestBody.create("123456", AppConfig.getMediaType()));
        // blockingFirst waits for the login reply, so the token is stored before the next request;
        // setLogin(true) then marks the session as logged in.
        UserManager.saveToken(ApiClient.getService().login(form).blockingFirst().getData().getApp_sso_token());
        UserManager.setLogin(true);
    }

    /**
     * Tabs are found by fragment tag in the support fragment manager.
     */
    private static Fragment tab(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static RecyclerView loaded(MainActivity main, int id, int count) {
        RecyclerView list = main.findViewById(id);
        // Waits for the adapter to hold count items, then measures and lays out at 1080 by 1920.
        // Without a layout pass, a RecyclerView attaches no child views and getChildAt would
        // return null.
        Robo.waitFor(() -> list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Tab 0 first; each tab shows its fragment, icon and text colour; back goes to the home screen. */
    @Test
    public void tabsSwitchAndBackGoesHome() {
        // The view ids cl, ldl and al are the second, mine and home tab buttons, as the fragments
        // shown after each click prove.
        MainActivity main = start(false);
        assertTrue(tab(main, "home_fragment") instanceof HomeFragment);
        main.findViewById(R.id.cl).performClick();
        assertTrue(tab(main, "fragment_two") instanceof StyleFragment && tab(main, "fragment_two").isVisible());
        assertTrue(tab(main, "home_fragment").isHidden());
        // getCreatedFromResId names the drawable resource, so the selected tab's icon and the
        // greyed home icon can be compared by id.
        assertEquals(R.mipmap.ic_tab_two, shadowOf(((ImageView) main.findViewById(R.id.icl)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_tab_home_gray, shadowOf(((ImageView) main.findViewById(R.id.ial)).getDrawable()).getCreatedFromResId());
        assertEquals(main.getColor(R.color.color_7b93ff), ((TextView) main.findViewById(R.id.tcl)).getCurrentTextColor());
        main.findViewById(R.id.ldl).performClick();
        assertTrue(!tab(main, "mine_fragment").isHidden() && tab(main, "fragment_two").isHidden());
        main.findViewById(R.id.al).performClick();
        assertTrue(tab(main, "home_fragment").isVisible());
        assertEquals(main.getColor(R.color.color_c2daff), ((TextView) main.findViewById(R.id.tgl)).getCurrentTextColor());

        // Back on the main screen is expected to start the launcher home intent and leave the
        // activity running, not finish it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeShowsGalleryAndOpensDetail() {
        MainActivity main = start(false);
        // Both home lists load six items; the second is laid out too, so that its second child can
        // be clicked.
        loaded(main, R.id.rv_style_one, 6);
        RecyclerView grid = loaded(main, R.id.rv_style_two, 6);
        grid.getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The clicked gallery item travels to DetailActivity as the KEY_GALLERY_DATA parcelable.
        assertEquals("霓虹都市", detail.<GalleryData>getParcelableExtra("KEY_GALLERY_DATA").getMaterialName());
    }

    @Test
    public void stylesShowTemplatesAndOpenDetail() {
        MainActivity main = start(false);
        main.findViewById(R.id.cl).performClick();
        // Five templates are expected on the style tab; clicking the second one passes template id
        // 2 under KEY_STYLE_DATA.
        RecyclerView grid = loaded(main, R.id.rv_style, 5);
        assertEquals("赛博霓虹", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        grid.getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("2", detail.<StyleData>getParcelableExtra("KEY_STYLE_DATA").getTemplateId());
    }

    /** A higher server version opens the dialog, which a tap outside keeps: confirm downloads, cancel closes the app only for a logged-in user. */
    @Test
    public void updateDialog() {
        // The UpdateData version codes 1 and 2 are compared with the app's own version: code 1 is
        // expected to show no dialog and code 2 to show one.
        MainActivity main = start(false);
        UpdateData data = new UpdateData();
        data.setAppVersionCode(1);
        main.showUpdate(data);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        data.setAppVersionCode(2);
        data.setAppVersionName("2.0.0");
        data.setAppDownloadUrl("http://127.0.0.1/artqrcode-2.0.0.apk");
        main.showUpdate(data);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本 2.0.0", ((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString());
        dialog.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        // ACTION_OUTSIDE acts like a tap beside the dialog, to check that it cannot be cancelled
        // that way.
        assertTrue(dialog.isShowing()); // only confirm or cancel answers it
        dialog.findViewById(R.id.tv_update_confirm).performClick();
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // Confirm is expected to queue exactly one download request with DownloadManager.
        assertEquals(1, shadowOf(downloads).getRequestCount());

        // With the user logged out, cancel only hides the dialog; the button is clicked through
        // the reference kept from the first show.
        main.showUpdate(data);
        dialog.findViewById(R.id.tv_update_cancel).performClick();
        assertFalse(dialog.isShowing() || main.isFinishing());
        UserManager.setLogin(true);
        // After setLogin(true), cancel on the newest dialog is expected to finish the main screen.
        main.showUpdate(data);
        ((UpdateDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_update_cancel).performClick();
        assertTrue(main.isFinishing());
    }

    public static class LogoutCounter {
        int count;

        @Subscribe
        public void on(LogoutEvent event) {
            count++;
        }
    }

    /** An expired login is cleared with its toast and the logout event. */
    @Test
    public void expiredLoginIsCleared() {
        // A token the backend does not accept, together with the logged-in flag, so the main
        // screen's start-up login check fails.
        UserManager.saveToken("expired");
        UserManager.setLogin(true);
        LogoutCounter counter = new LogoutCounter();
        EventBus.getDefault().register(counter);
        start(false);
        // Registered before start and removed after the one event arrives; the test then checks
        // that the flag, the token and the toast were all cleared.
        Robo.waitFor(() -> counter.count == 1);
        EventBus.getDefault().unregister(counter);
        assertFalse(UserManager.isLoggedIn() || UserManager.hasToken());
        assertEquals("登录已失效，请重新登录", Robo.lastToast());
    }

    private static long reportLogs(String tag) {
        // Counts log lines with the given tag whose message contains appOpenScreenDataReport, so
        // each of the two report points can be counted on its own.
        return ShadowLog.getLogs().stream().filter(l -> tag.equals(l.tag) && l.msg.contains("appOpenScreenDataReport")).count();
    }

    /** A valid login fetches and stores member info; a start from the launcher reports the open screen once. */
    @Test
    public void memberInfoStoredAndOpenScreenReportedOnce() {
        loginMember();
        MainActivity main = start(true);
        Robo.waitFor(UserManager::isVip);
        assertEquals("19900000000", UserManager.getPhoneNumber());
        // Two focus gains in a row still count as a single report, which checks that the report is
        // sent only once.
        main.onWindowFocusChanged(true);
        main.onWindowFocusChanged(true);
        Robo.waitFor(() -> reportLogs("AppLaunchPresenter") == 1);
        assertEquals(1, reportLogs("MainActivity"));
    }
}
