/*
 * Checks how the three result observers route a parsed API result to their callbacks, toasts and
 * the stored login, and what the signing interceptor adds to an outgoing multipart request. Every
 * test starts logged in with the token "tok" from logIn. The observer tests log each callback as a
 * string in the shared calls list, so the exact order of calls can be compared. Results are built
 * by parsing JSON with Gson, so the code, msg and data fields go through the same deserialisation
 * as server replies.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.EncryptUtils;
import com.dortanor.base.api.result.ApiListResult;
import com.dortanor.base.api.result.ApiResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import api.client.SignInterceptor;
import app.net.observer.ListResultObserver;
import app.net.observer.ResultObserver;
import app.net.observer.ToastResultObserver;
import okhttp3.MultipartBody;
import testsupport.Robo;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import user.UserManager;

/** The result observers' branches and the signing of requests. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    /**
     * Callback log written by the anonymous observers. JUnit makes a new test instance per test
     * method, so each test starts with an empty list; resultObserverBranches also clears it
     * between its cases.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * The login is needed so the tests can watch a code 205 clear it, and the token feeds the
     * app_sso_token part checked in the signing test.
     */
    @Before
    public void logIn() {
        UserManager.saveToken("tok");
        UserManager.setLogin(true);
    }

    private static String toast() {
        return Robo.lastToast();
    }

    /**
     * Idles the main looper first so that toasts posted to it are shown before they are counted.
     */
    private static int toasts() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.shownToastCount();
    }

    /**
     * The anonymous TypeToken subclass keeps the generic argument, so Gson builds, for example,
     * ApiResult<String> rather than a raw type.
     */
    private static <T> T result(String json, TypeToken<T> type) {
        return new Gson().fromJson(json, type.getType());
    }

    /**
     * msg is "m" plus the code and data is "d": code 500 gives {code:"500", msg:"m500", data:"d"},
     * so each logged argument shows which field a callback received.
     */
    private ApiResult<String> single(String code) {
        return result("{\"code\":\"" + code + "\",\"msg\":\"m" + code + "\",\"data\":\"d\"}", new TypeToken<ApiResult<String>>() {});
    }

    /**
     * Each override only logs its name and argument; showFailure logs the code and drops the
     * message.
     */
    private ResultObserver<String> resultObserver() {
        return new ResultObserver<String>() {
            @Override public void onSuccess(String data) { calls.add("success " + data); }
            @Override public void onMessage(String message) { calls.add("message " + message); }
            @Override public void showFailure(String code, String message) { calls.add("failure " + code); }
            @Override public void showError(String message) { calls.add("error " + message); }
            @Override public void onFinish() { calls.add("finish"); }
        };
    }

    @Test
    public void resultObserverBranches() {
        // Code 200 calls onSuccess with data, then onMessage with msg, then onFinish.
        resultObserver().onNext(single("200"));
        assertEquals(List.of("success d", "message m200", "finish"), calls);

        calls.clear();
        // A non-205 failure code goes to showFailure and leaves the login untouched.
        resultObserver().onNext(single("500"));
        assertEquals(List.of("failure 500", "finish"), calls);
        assertTrue(UserManager.isLoggedIn());

        calls.clear();
        // A thrown error gives showError a fixed text instead of anything from the exception, then
        // onFinish, and shows no toast.
        resultObserver().onError(new RuntimeException());
        assertEquals(List.of("error 请求出错，请稍后再试！", "finish"), calls);
        assertNull(toast());

        calls.clear();
        // Code 205 shows a toast, clears the login flag and resets the token to an empty string.
        resultObserver().onNext(single("205"));
        assertEquals(List.of("failure 205", "finish"), calls);
        assertEquals("登录已失效，请重新登录", toast());
        assertFalse(UserManager.isLoggedIn());
        assertEquals("", UserManager.getToken());

        // a repeated 205 after the logout stays silent
        ShadowToast.reset();
        // With the user already logged out, the second 205 still reaches showFailure but shows no
        // toast. ShadowToast.reset above clears the earlier count, so the expected 0 covers this
        // call only.
        resultObserver().onNext(single("205"));
        assertEquals(0, toasts());
    }

    @Test
    public void listObserverBranches() {
        // The expected log holds "start" only once, ahead of the first result, while "finish"
        // follows every result.
        ListResultObserver<String> observer = new ListResultObserver<String>() {
            @Override public void showError(String message) { calls.add("error"); }
            @Override public void showFailure(String code, String message) { calls.add("failure " + code + " " + message); }
            @Override public void onFinish() { calls.add("finish"); }
            @Override public void onStart() { calls.add("start"); }
            @Override public void onSuccess(List<String> data) { calls.add("success " + data); }
        };
        // With code 200, the data array reaches onSuccess as a List.
        observer.onNext(result("{\"code\":\"200\",\"data\":[\"a\",\"b\"]}", new TypeToken<ApiListResult<String>>() {}));
        // For list results, showFailure gets the server msg, and code 205 also goes there with its
        // msg while logging out.
        observer.onNext(result("{\"code\":\"300\",\"msg\":\"no\"}", new TypeToken<ApiListResult<String>>() {}));
        observer.onNext(result("{\"code\":\"205\",\"msg\":\"old\"}", new TypeToken<ApiListResult<String>>() {}));
        assertEquals(List.of("start", "success [a, b]", "finish", "failure 300 no", "finish", "failure 205 old", "finish"), calls);
        // Only the 205 shows a toast: one toast in total across the three results.
        assertEquals(1, toasts());
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    public void toastObserverShowsServerMessageAndLogsOutOn205() {
        // Only the two success callbacks are overridden; failures are shown as toasts of the
        // server msg.
        ToastResultObserver<String> observer = new ToastResultObserver<String>() {
            @Override public void onSuccess(String data) { calls.add("success " + data); }
            @Override public void onSuccessMessage(String data, String message) { calls.add("both " + data + message); }
        };
        // Code 200 calls onSuccess, then onSuccessMessage with both data and msg.
        observer.onNext(single("200"));
        assertEquals(List.of("success d", "both dm200"), calls);
        // A non-205 failure shows msg as a toast and keeps the login.
        observer.onNext(single("400"));
        assertEquals("m400", toast());
        assertTrue(UserManager.isLoggedIn());
        // Code 205 shows its own msg rather than a fixed text and logs out. The count of 2 covers
        // the 400 and 205 toasts.
        observer.onNext(single("205"));
        assertEquals("m205", toast());
        assertEquals(2, toasts());
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    public void signInterceptorAddsTokenAppCodeAndCheckHeader() throws Exception {
        // MockWebServer records the request as the interceptor rewrote it, so the test reads the
        // final body and headers.
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{}"));
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new SignInterceptor()).build();
            // An existing form part is sent, so the test can check that it survives next to the
            // parts the interceptor adds.
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("phonenumber", "13800000000").build();
            client.newCall(new Request.Builder().url(server.url("/x")).post(body).build()).execute().close();

            RecordedRequest request = server.takeRequest();
            String sent = request.getBody().readUtf8();
            // The token part carries "tok" from logIn, so its Content-Length is 3; the appCode
            // part is only checked for presence.
            assertTrue(sent.contains("name=\"app_sso_token\"\r\nContent-Length: 3\r\n\r\ntok"));
            assertTrue(sent.contains("name=\"appCode\""));
            assertTrue(sent.contains("name=\"phonenumber\"\r\nContent-Length: 11\r\n\r\n13800000000"));
            // The check header is the MD5 hex of the salt string followed by today's date in
            // yyyy-MM-dd, so the expected value is computed the same way at run time.
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            assertEquals(EncryptUtils.encryptMD5ToString("YOUR_SIGN_SALT" + date), request.getHeader("app_check_token"));
        }
    }
}
