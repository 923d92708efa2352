/*
 * Helpers that drive the login and register screens as a user would. form builds and sets up the
 * activity through Robolectric, fills its fields by view id and sets the agreement box. click
 * presses a view and then idles the main looper. register and logIn chain these steps and then
 * wait until the screen finishes.
 */
package screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zd.artqrcode.R;
import com.zd.artqrcode.login.LoginActivity;
import com.zd.artqrcode.login.RegisterActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Random;

import common.ClickGuard;
import testsupport.Robo;
import user.UserManager;

/** Typing and clicking on the account and information screens, against the backend stand-in. */
final class Screens {
    static String newPhone() {
        // Eleven digits: "13" followed by a random number from 100000000 to 999999999, for example
        // 13123456789.
        return "13" + (100_000_000 + new Random().nextInt(900_000_000));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks past the 500 ms click guard, whose clock the tests don't advance. */
    static void click(View v) {
        try {
            Field last = ClickGuard.class.getDeclaredField("lastClick");
            last.setAccessible(true);
            // Zeroing the last click time on the shared guard makes every click count; if the
            // field is renamed, the lookup fails and so does the test.
            last.setLong(ClickGuard.getInstance(), 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        // Runs the work the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void confirmDialog() {
        // Expects an alert dialog to have been shown already.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    static String toast() {
        return Robo.lastToast();
    }

    /** Fills the login/register form; a null confirmation leaves that field as it is. */
    static <A extends Activity> A form(Class<A> screen, String phone, String pwd, String pwd2, boolean agree) {
        A a = Robolectric.buildActivity(screen).setup().get();
        type(a, R.id.etPhoneNote, phone);
        type(a, R.id.etNickname, pwd);
        // The password goes into etNickname and the confirmation into etMobile; logIn passes null
        // here, so the login screen's etMobile is left untouched.
        if (pwd2 != null) type(a, R.id.etMobile, pwd2);
        ((CheckBox) a.findViewById(R.id.agreementCheck)).setChecked(agree);
        return a;
    }

    static void register(String phone, String pwd) {
        RegisterActivity a = form(RegisterActivity.class, phone, pwd, pwd, true);
        click(a, R.id.submitBtn);
        // If the activity never finishes, waitFor fails after 10 s.
        Robo.waitFor(a::isFinishing);
    }

    static void logIn(String phone, String pwd) {
        LoginActivity a = form(LoginActivity.class, phone, pwd, null, true);
        click(a, R.id.submitBtn);
        Robo.waitFor(a::isFinishing);
        // The screen finishing is not enough on its own: UserManager must also report a logged-in
        // user.
        assertTrue(UserManager.isLoggedIn());
    }
}
