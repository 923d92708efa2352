/*
 * Covers the login, register and password-reset screens through their views. Screens helpers
 * register accounts, fill forms and read the last toast. The validation tests use tables of inputs
 * and expected toasts, with one row per case, to check the order in which checks fire. Login
 * success is observed through a LoginEvent caught by this instance while it is registered with
 * EventBus.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.Screens.click;
import static screens.Screens.form;
import static screens.Screens.toast;
import static screens.Screens.type;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.zd.artqrcode.R;
import com.zd.artqrcode.login.ForgetPasswordActivity;
import com.zd.artqrcode.login.LoginActivity;
import com.zd.artqrcode.login.RegisterActivity;
import com.zd.artqrcode.mine.activity.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.Urls;
import event.LoginEvent;
import testsupport.Robo;
import user.UserManager;

/** Login, register and password reset through their screens and presenters. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * The last LoginEvent received; it is set only between register and unregister, so it stays
     * null unless a login or logout happened then.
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

    @Test
    public void registerThenLogInThroughTheAgreementDialog() {
        String phone = Screens.newPhone();
        Screens.register(phone, "pw1");
        assertEquals("注册成功", toast());

        LoginActivity login = form(LoginActivity.class, phone, "pw1", null, false);
        EventBus.getDefault().register(this);
        // Login goes through an agreement dialog: submit opens it and confirmDialog accepts,
        // before the screen finishes.
        click(login, R.id.submitBtn);
        Screens.confirmDialog();
        Robo.waitFor(login::isFinishing);
        EventBus.getDefault().unregister(this);
        assertTrue(event.isLogin());
        assertTrue(UserManager.isLoggedIn());
        // The stored token is expected to be 32 characters long.
        assertEquals(32, UserManager.getToken().length());
    }

    @Test
    public void passwordResetFillsTheCodeAndTheNewPasswordLogsIn() {
        String phone = Screens.newPhone();
        Screens.register(phone, "old");
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // On this screen et_password holds the phone number, login_button sends the code, et_code
        // receives it, et_account takes the new password and register_text submits.
        type(a, R.id.et_password, phone);
        click(a, R.id.login_button);
        EditText code = a.findViewById(R.id.et_code);
        TextView send = a.findViewById(R.id.login_button);
        Robo.waitFor(() -> code.length() == 6 && send.getText().toString().endsWith("秒后重新获取")); // the countdown's first tick comes on its own
        // The send button stays unclickable while the countdown runs.
        assertFalse(send.isClickable());
        type(a, R.id.et_account, "new");
        click(a, R.id.register_text);
        Robo.waitFor(a::isFinishing);
        assertEquals("修改成功", toast());
        // Logging in with the new password proves that the reset changed it.
        Screens.logIn(phone, "new");
    }

    @Test
    public void loginChecksLinksAndIcons() {
        // Rows are phone, password and expected toast: empty phone, a seven-digit phone, empty
        // password, then a wrong password that only the server rejects.
        String[][] cases = {{"", "p", "请输入手机号"}, {"1380000", "p", "请输入正确的手机号"},
                {"13800000000", "", "请输入密码"}, {"13800000001", "wrong", "手机号或密码错误"}};
        for (String[] c : cases) {
            LoginActivity a = form(LoginActivity.class, c[0], c[1], null, true);
            click(a, R.id.submitBtn);
            // Waits rather than asserting at once, because the last row's toast comes from an
            // asynchronous server reply.
            Robo.waitFor(() -> c[2].equals(toast()));
        }
        LoginActivity a = form(LoginActivity.class, "13800000000", "p", null, true);
        EditText pwd = a.findViewById(R.id.etNickname);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(a, R.id.iconLeft);
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        // iconLeft toggles password masking and iconRight clears the phone field.
        click(a, R.id.iconRight);
        assertEquals("", ((EditText) a.findViewById(R.id.etPhoneNote)).getText().toString());

        // Parallel arrays indexed together: link id, expected screen and url extra. The forget and
        // register screens get no url, so null is expected there.
        int[] links = {R.id.btnForget, R.id.btnRegister, R.id.itemUserAgreement, R.id.itemPrivacyPolicy};
        String web = WebActivity.class.getName();
        String[] screens = {ForgetPasswordActivity.class.getName(), RegisterActivity.class.getName(), web, web};
        String[] urls = {null, null, Urls.USER_AGREEMENT, Urls.PRIVACY_POLICY};
        for (int i = 0; i < links.length; i++) {
            click(a, links[i]);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i], next.getComponent().getClassName());
            assertEquals(urls[i], next.getStringExtra("url"));
        }
    }

    @Test
    public void registerChecksAndSignInLink() {
        String taken = Screens.newPhone();
        Screens.register(taken, "p");
        // Rows are phone, password, repeat password and expected toast. The last row uses a phone
        // registered above, so only the server can reject it.
        String[][] cases = {{"", "p", "p", "请输入手机号"}, {"1380000", "p", "p", "请输入正确的手机号"},
                {"13800000000", "", "p", "请输入密码"}, {"13800000000", "p", "", "请再次输入密码"},
                {"13800000000", "p", "q", "两次输入的密码不一致"}, {taken, "p", "p", "该手机号已注册"}};
        for (String[] c : cases) {
            RegisterActivity a = form(RegisterActivity.class, c[0], c[1], c[2], true);
            click(a, R.id.submitBtn);
            Robo.waitFor(() -> c[3].equals(toast()));
        }
        RegisterActivity a = form(RegisterActivity.class, "", "", "", false);
        assertEquals("去登录", ((TextView) a.findViewById(R.id.btnRegister)).getText().toString());
        // The login link on the register screen closes it rather than starting a new screen.
        click(a, R.id.btnRegister);
        assertTrue(a.isFinishing());
    }

    @Test
    public void passwordResetChecks() {
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // Each click is followed by the next missing field, so the toasts follow the order: phone,
        // valid phone, code, password.
        click(a, R.id.login_button);
        assertEquals("请输入手机号", toast());
        type(a, R.id.et_password, "1380000");
        click(a, R.id.login_button);
        assertEquals("请输入正确的手机号", toast());
        type(a, R.id.et_password, "13800000000");
        click(a, R.id.register_text);
        assertEquals("请输入验证码", toast());
        type(a, R.id.et_code, "123456");
        click(a, R.id.register_text);
        assertEquals("请输入密码", toast());
    }
}
