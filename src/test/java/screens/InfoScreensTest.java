/*
 * Drives the web page, feedback, customer service and settings screens through their views, using
 * the shared Screens helpers and the backend Robo starts. Account effects are checked in
 * UserManager. Logout is checked through a LoginEvent that this instance records while it is
 * registered with EventBus. The settings tests first set up the preconditions they need: a stored
 * token, a file in the cache directory, or a registered and logged-in phone.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.Screens.click;
import static screens.Screens.toast;
import static screens.Screens.type;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortanor.base.bean.CustomerData;
import com.zd.artqrcode.R;
import com.zd.artqrcode.mine.activity.CustomerServiceActivity;
import com.zd.artqrcode.mine.activity.FeedbackActivity;
import com.zd.artqrcode.mine.activity.SettingActivity;
import com.zd.artqrcode.mine.activity.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import api.Urls;
import event.LoginEvent;
import testsupport.Robo;
import user.UserManager;

/** Web page, feedback, customer service and settings through their screens. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    /**
     * Set only while this instance is registered, so it holds the event posted during the logout
     * click.
     */
    private LoginEvent event;

    @BeforeClass
    public static void backend() {
        Robo.startBackend();
    }

    @Subscribe
    public void on(LoginEvent e) {
        event = e;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void webPageShowsItsTitleLoadsTheAddressAndCloses() {
        // A plain Activity acts as the caller, so the intent that WebActivity.start sends can be
        // captured and used to build the web screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(from, "用户协议", Urls.USER_AGREEMENT);
        Intent started = shadowOf(from).getNextStartedActivity();
        WebActivity a = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        assertEquals("用户协议", text(a, R.id.top_title));
        WebView web = a.findViewById(R.id.web_content);
        assertEquals(Urls.USER_AGREEMENT, shadowOf(web).getLastLoadedUrl());
        // Reporting 100 percent progress to the chrome client is expected to hide the progress
        // bar.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
        click(a, R.id.ic_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The feedback text goes into edt_phone and the contact into edt_name, and edt_hint
        // submits; the toast order in the next test follows these ids.
        type(a, R.id.edt_phone, "希望多一些风格");
        type(a, R.id.edt_name, "13800000000");
        click(a, R.id.edt_hint);
        Robo.waitFor(a::isFinishing);
        assertEquals("提交成功", toast());
    }

    @Test
    public void feedbackNeedsBothFields() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(a, R.id.edt_hint);
        assertEquals("请输入您的意见或建议", toast());
        type(a, R.id.edt_phone, "建议");
        click(a, R.id.edt_hint);
        assertEquals("请输入联系方式", toast());
    }

    @Test
    public void customerServiceShowsAndSavesTheQrCode() {
        CustomerServiceActivity a = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        ImageView qr = a.findViewById(R.id.imageView);
        // The QR image loads asynchronously, so saving before a drawable exists would test
        // nothing.
        Robo.waitFor(() -> qr.getDrawable() != null);
        click(a, R.id.save_button);
        Robo.waitFor(() -> "保存成功".equals(toast()));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Expects the saved picture as the first file in the public Pictures directory, with a
        // .png name.
        assertTrue(pictures.listFiles()[0].getName().endsWith(".png"));

        // An empty CustomerData replaces the loaded one, and saving is then expected to fail with
        // its toast at once.
        a.showCustomerQr(new CustomerData());
        click(a, R.id.save_button);
        assertEquals("保存失败", toast());
    }

    @Test
    public void settingsShowCacheAndVersionClearTheCacheAndLogOut() throws IOException {
        UserManager.saveToken("t");
        UserManager.setLogin(true);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Writes 2048 zero bytes into the cache directory, so the cache size shown cannot be 0.0B
        // until it is cleared.
        try (FileOutputStream out = new FileOutputStream(new File(from.getCacheDir(), "c.bin"))) {
            out.write(new byte[2048]);
        }
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertNotEquals("0.0B", text(a, R.id.tv1));
        assertEquals("1.0.0", text(a, R.id.tv2));
        click(a, R.id.leadingContainer);
        assertEquals("0.0B", text(a, R.id.tv1));

        // Unregistered straight after the click, so the logout event must be posted during the
        // click itself.
        EventBus.getDefault().register(this);
        click(a, R.id.tv3);
        EventBus.getDefault().unregister(this);
        assertFalse(event.isLogin());
        assertFalse(UserManager.isLoggedIn());
        assertTrue(a.isFinishing());
    }

    @Test
    public void settingsDeleteTheAccountAfterTheSmsCode() {
        String phone = Screens.newPhone();
        Screens.register(phone, "p");
        Screens.logIn(phone, "p");
        // The stored phone number is set by hand, after the login, before the settings screen is
        // built.
        UserManager.setPhoneNumber(phone);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(a, R.id.menuContainer);
        // Deleting the account first waits for an alert dialog, which confirmDialog accepts; the
        // screen then finishes and the token is cleared.
        Robo.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        Screens.confirmDialog();
        Robo.waitFor(a::isFinishing);
        assertEquals("账号已注销", toast());
        assertFalse(UserManager.hasToken());
    }
}
