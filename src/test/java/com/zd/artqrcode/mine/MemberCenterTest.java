/*
 * Drives the member screen under Robolectric against a backend started by Robo, logging in once
 * and sharing the token. Before each test it stores the token, login flag and both pay switches.
 * The tests cover the plan grid, the auto-scrolling rights list, pay type rows, and the Alipay and
 * WeChat result paths. Each test then waits, idles the main looper or reads toasts until the
 * asynchronous work finishes.
 */
package com.zd.artqrcode.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.dortanor.base.bean.WxPayBean;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zd.artqrcode.R;
import com.zd.artqrcode.mine.activity.MemberActivity;
import com.zd.artqrcode.pay.alipay.AlipayHelp;
import com.zd.artqrcode.pay.wxpay.WxPayHelp;
import com.zd.artqrcode.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.client.ApiClient;
import app.config.AppConfig;
import app.ui.binding.PollListBinding;
import listener.PayCallback;
import okhttp3.RequestBody;
import testsupport.Robo;
import user.UserManager;

/** The member center: plans, member rights, pay type and paying, over the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterTest {
    /**
     * Static so that the login happens once per run; JUnit makes a new instance for each test, but
     * this field outlives them.
     */
    private static String token;
    /**
     * Per test, filled by recorder.
     */
    private final List<String> results = new ArrayList<>();
    private MemberActivity activity;
    private PollListBinding b;

    @Before
    public void logIn() {
        // Only the first test starts the backend and logs in; later ones reuse the token.
        if (token == null) {
            Robo.startBackend();
            HashMap<String, RequestBody> p = new HashMap<>();
            p.put("phonenumber", RequestBody.create("19900000000", AppConfig.getMediaType()));
            p.put("password", RequestBody.create("123456", AppConfig.getMediaType()));
            // blockingFirst waits for the login response on the test thread.
            token = ApiClient.getService().login(p).blockingFirst().getData().getApp_sso_token();
        }
        // each frame would move the paused clock past the 10 ms scroll step, so idle() would never end
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
        // Robolectric resets SharedPreferences between tests, so these values are written again
        // before every test.
        UserManager.saveToken(token);
        UserManager.setLogin(true);
        UserManager.setAliSwitch("1");
        UserManager.setWxSwitch("1");
    }

    @After
    public void answerUnpaid() {
        // null brings the fake pay result back to unpaid, which the paying test shows ends in the
        // cancel toast.
        PayTask.answerForTest(null);
    }

    private void open() {
        // setup() takes the activity through create, start and resume; the binding is made from
        // the first child of the content view.
        activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        b = PollListBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private int textColor(int position, int id) {
        // Needs a laid-out view holder at that position, which is why callers wait for one first.
        return ((TextView) b.listView.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getCurrentTextColor();
    }

    private void pay(String expectedToast) {
        // Lets one second of main-looper time pass before the click, so earlier queued work has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        b.payButton.performClick();
        // Returns only once the last toast equals the expected text.
        Robo.waitFor(() -> expectedToast.equals(Robo.lastToast()));
    }

    private final PayCallback recorder = new PayCallback() {
        @Override
        public void onSuccess(String status) {
            // Each entry starts with true or false for whether the callback ran on the main
            // thread, so the lists compared below also check the thread.
            results.add((Looper.myLooper() == Looper.getMainLooper()) + " ok " + status);
        }

        @Override
        public void onFailure(String code, String status) {
            results.add((Looper.myLooper() == Looper.getMainLooper()) + " " + code + " " + status);
        }
    };

    @Test
    public void plansFillTheGridFirstSelectedAndTapSelectsOne() {
        open();
        // Waits for the three plans and for the third holder to be laid out before any colors are
        // read.
        Robo.waitFor(() -> b.listView.getAdapter().getItemCount() == 3 && b.listView.findViewHolderForAdapterPosition(2) != null);
        assertEquals(3, ((GridLayoutManager) b.listView.getLayoutManager()).getSpanCount());
        // The first plan starts selected with white text, and the others are dark.
        assertEquals(Color.WHITE, textColor(0, R.id.tv_money_actual));
        assertEquals(0xFF2A2A2A, textColor(2, R.id.tv_money_actual));
        assertEquals("年度会员，全年享受会员权益", b.captionLabel.getText().toString());

        b.listView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // After the tap the third plan turns white, the first goes dark and the caption follows
        // the selection.
        Robo.waitFor(() -> textColor(2, R.id.tv_money_actual) == Color.WHITE);
        assertEquals(0xFF2A2A2A, textColor(0, R.id.tv_money_actual));
        assertEquals("月度会员，每月自动享受会员权益", b.captionLabel.getText().toString());
    }

    @Test
    public void rightsScrollByThemselvesAndPauseWhileTouched() {
        open();
        Robo.waitFor(() -> b.pollingList.getChildCount() > 0);
        assertEquals("水墨山水", ((TextView) b.pollingList.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        int[] scrolled = {0};
        b.pollingList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Sums horizontal movement to tell whether the auto-scroll moved.
                scrolled[0] += dx;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(scrolled[0] > 0);

        // A down touch pauses the scroll; the counter is zeroed after it, so 100 ms with no
        // movement proves the pause.
        b.pollingList.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        scrolled[0] = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, scrolled[0]);

        b.pollingList.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After the up touch the counter is not reset, so any movement in the next 100 ms shows
        // the scroll resumed.
        assertTrue(scrolled[0] > 0);
    }

    @Test
    public void payTypeRowsFollowTheSwitchesAndTaps() {
        open();
        int dim = ContextCompat.getColor(activity, R.color.color_d2dff4);
        assertEquals(View.VISIBLE, b.alipayOption.getVisibility());
        // With both switches on, the Alipay row is shown and selected by default.
        assertEquals(Color.WHITE, b.alipayText.getCurrentTextColor());
        assertEquals(dim, b.wxPayText.getCurrentTextColor());

        b.wxPayOption.performClick();
        assertEquals(dim, b.alipayText.getCurrentTextColor());
        assertEquals(Color.WHITE, b.wxPayText.getCurrentTextColor());
        b.alipayOption.performClick();
        assertEquals(Color.WHITE, b.alipayText.getCurrentTextColor());

        // With the Alipay switch off, a fresh screen hides that row and selects WeChat.
        UserManager.setAliSwitch("0");
        open();
        assertEquals(View.GONE, b.alipayOption.getVisibility());
        assertEquals(Color.WHITE, b.wxPayText.getCurrentTextColor());
    }

    @Test
    public void payingCreatesTheOrderAndHandsItToAlipayOrWeChat() {
        open();
        Robo.waitFor(() -> b.listView.getAdapter().getItemCount() == 3);
        // With no fake answer set, the payment ends as cancelled: no membership, and the screen
        // stays open.
        pay("取消支付");
        assertFalse(UserManager.isVip());
        assertFalse(activity.isFinishing());

        PayTask.answerForTest("9000");
        // Code 9000 pays: the vip flag is set, memberType "01" is stored in user_info, and the
        // screen closes.
        pay("支付成功");
        assertTrue(UserManager.isVip());
        assertEquals("01", activity.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("memberType", ""));
        assertTrue(activity.isFinishing());

        open();
        Robo.waitFor(() -> b.listView.getAdapter().getItemCount() == 3);
        b.wxPayOption.performClick();
        // The WeChat route ends in the not-installed toast here.
        pay("未安装微信");
    }

    @Test
    public void alipayResultCodesReachTheMainThread() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Each code is paid in turn, and the loop waits for one new result before the next, which
        // keeps their order.
        for (String code : new String[]{"9000", "8000", "6001", "1234"}) {
            int n = results.size();
            PayTask.answerForTest(code);
            new AlipayHelp().pay(host, "order", recorder);
            Robo.waitFor(() -> results.size() > n);
        }
        // 9000 succeeds, 8000 and 6001 have their own texts, and any other code, such as 1234,
        // falls to the general failure text; all are delivered on the main thread.
        assertEquals(List.of("true ok 支付成功", "true 8000 正在处理中", "true 6001 取消支付", "true 1234 支付失败"), results);
    }

    @Test
    public void weChatResultsComeBackThroughTheEntryActivity() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // This call reports the not-installed failure at once, code -5, but the callback still
        // receives the responses that come through the entry activity afterwards.
        new WxPayHelp().pay(host, new Gson().fromJson("{\"appid\":\"wx1\"}", WxPayBean.class), recorder);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        for (int code : new int[]{0, -2, -1}) {
            PayResp resp = new PayResp();
            resp.errCode = code;
            resp.errStr = "e" + code;
            // Responses go to the entry activity directly, as the WeChat SDK would call it.
            entry.onResp(resp);
        }
        // 0 maps to success and -2 to cancel, and the other code, -1, passes its errStr through as
        // the status.
        assertEquals(List.of("true -5 未安装微信", "true ok 支付成功", "true -2 取消支付", "true -1 e-1"), results);
    }
}
