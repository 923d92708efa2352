/*
 * Tests the works list screen, the adapter that binds work cells, and the Mine tab, using accounts
 * and tasks created through Session on a backend started once per class. Activities are opened
 * through open, which records their controllers so close can destroy them after each test. Before
 * each test, the click guards are reset and every activity left in ActivityStack is removed, so
 * screens from earlier tests take no part. Lists are laid out by hand so their items and footers
 * get bound, and each click first advances the main looper past the click guards.
 */
package gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.base.bean.QrCodeData;
import com.zd.artqrcode.R;
import com.zd.artqrcode.login.LoginActivity;
import com.zd.artqrcode.main.MainActivity;
import com.zd.artqrcode.mine.activity.CustomerServiceActivity;
import com.zd.artqrcode.mine.activity.DetailActivity;
import com.zd.artqrcode.mine.activity.FeedbackActivity;
import com.zd.artqrcode.mine.activity.SettingActivity;
import com.zd.artqrcode.mine.activity.WebActivity;
import com.zd.artqrcode.mine.activity.WorkActivity;
import com.zd.artqrcode.mine.adapter.WorksAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.ActivityStack;
import event.LoginEvent;
import mine.ui.MineFragment;
import testsupport.Robo;
import user.UserManager;

/** The works list, its page after page and add tile, and the Mine tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WorksAndMineTest {
    @BeforeClass
    public static void backend() {
        Robo.startBackend();
    }

    /**
     * Static so the static helpers can add to it; close empties it after every test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private static <T extends Activity> T open(Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        opened.add(c);
        return c.get();
    }

    @After
    public void close() throws Exception {
        for (ActivityController<?> c : opened) c.destroy();
        opened.clear();
        Session.resetClickGuards();
    }

    @Before
    public void clean() throws Exception {
        Session.resetClickGuards();
        // Removes activities oldest first until the stack reports none left.
        for (Activity a; (a = ActivityStack.getInstance().oldestActivity()) != null; )
            ActivityStack.getInstance().remove(a);
    }

    /**
     * The cast assumes the RecyclerView with this id uses a BaseQuickAdapter of QrCodeData. The
     * tests keep the returned list and wait for its size to change, so it is the list the adapter
     * itself fills.
     */
    @SuppressWarnings("unchecked")
    private static List<QrCodeData> works(Activity host, int id) {
        return ((BaseQuickAdapter<QrCodeData, ?>) host.<RecyclerView>findViewById(id).getAdapter()).getData();
    }

    /** Tall enough that every item and the footer are bound. */
    private static void layOut(View list) {
        // Exact specs of 1080×100000 make the list tall enough to bind every item at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
    }

    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Class name of the next started intent, or null if none is pending.
     */
    private static String next(Activity host) {
        Intent i = shadowOf(host).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void worksComePageByPageWithTheAddTileLast() {
        // After 31 tasks, the first load holds 31 entries with the add tile at index 30, so a page
        // holds 30 works.
        Session.login(Session.MEMBER);
        Session.createTasks(31);
        MainActivity main = open(MainActivity.class);
        WorkActivity screen = open(WorkActivity.class);
        List<QrCodeData> data = works(screen, R.id.works_recycler_view);
        Robo.waitFor(() -> data.size() == 31);
        assertTrue(data.get(30).isAdd());
        // laying out the footer asks for page 1, which goes in before the add tile
        RecyclerView list = screen.findViewById(R.id.works_recycler_view);
        layOut(list);
        // Once page 1 arrives, index 30 holds a work and the add tile has moved to the end.
        Robo.waitFor(() -> data.size() > 31);
        assertFalse(data.get(30).isAdd());
        assertTrue(data.get(data.size() - 1).isAdd());
        // Tapping a work opens its detail screen.
        click(list.getChildAt(0));
        assertEquals(DetailActivity.class.getName(), next(screen));
        list.scrollToPosition(data.size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Stops the main screen and saves its state before the add tile is tapped. The tap must
        // finish WorkActivity, and the stopped main screen must still have its QR code fragment.
        opened.get(0).pause().stop().saveInstanceState(new android.os.Bundle()); // the main screen, as the system stops it
        click(list.findViewHolderForAdapterPosition(data.size() - 1).itemView);
        assertTrue(screen.isFinishing());
        assertTrue(main.getQrCodeFragment() != null);
    }

    /**
     * Binds a generating work and waits until its cover has a drawable, then rebinds the same
     * holder with a failed work (taskStatus -1). The cover must then be empty, so a reused cell
     * keeps no picture from the work bound before.
     */
    @Test
    public void aRecycledCellDropsTheCoverOfTheWorkBoundBefore() {
        QrCodeData generating = new QrCodeData();
        QrCodeData failed = new QrCodeData();
        failed.setTaskStatus(-1);
        WorksAdapter adapter = new WorksAdapter(new ArrayList<>(Arrays.asList(generating, failed)));
        // One holder, created with the view type of position 0, serves both binds.
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(open(FragmentActivity.class)), adapter.getItemViewType(0));
        ImageView cover = holder.getView(R.id.iv_cover);
        adapter.onBindViewHolder(holder, 0);
        Robo.waitFor(() -> cover.getDrawable() != null);
        adapter.onBindViewHolder(holder, 1);
        assertNull(cover.getDrawable());
    }

    @Test
    public void noWorksShowTheEmptyViewButMineKeepsTheAddTile() {
        // A newly registered account has no works.
        Session.login(null);
        WorkActivity screen = open(WorkActivity.class);
        FragmentActivity host = mine();
        // The Mine list still holds one item, the add tile. The works screen's data is empty, yet
        // its adapter counts one item, the empty view.
        Robo.waitFor(() -> works(host, R.id.mine_recycler_view).size() == 1);
        assertTrue(works(host, R.id.mine_recycler_view).get(0).isAdd());
        assertTrue(works(screen, R.id.works_recycler_view).isEmpty());
        assertEquals(1, screen.<RecyclerView>findViewById(R.id.works_recycler_view).getAdapter().getItemCount());
    }

    /**
     * Adds MineFragment to a new bare activity and lays out its window at 1080×1920 so its lists
     * bind their children.
     */
    private static FragmentActivity mine() {
        FragmentActivity host = open(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MineFragment.newInstance()).commitNow();
        host.getWindow().getDecorView().measure(1080, 1920);
        host.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        return host;
    }

    @Test
    public void guestSeesLoginAndTheMenu() {
        // With the pay switch on, the guest menu has six entries; after switching it off, a newly
        // opened Mine tab shows five.
        UserManager.setPaySwitch("1");
        FragmentActivity host = mine();
        TextView name = host.findViewById(R.id.mine_user_name_text);
        assertEquals("立即登录", name.getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.mine_setting_button_image).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.mine_vip_usage_text).getVisibility());
        // For a guest, the setting button opens login.
        click(host.findViewById(R.id.mine_setting_button_image));
        assertEquals(LoginActivity.class.getName(), next(host));
        RecyclerView menu = host.findViewById(R.id.mine_menu_list);
        String[] opens = {LoginActivity.class.getName(), CustomerServiceActivity.class.getName(), FeedbackActivity.class.getName(),
                WebActivity.class.getName(), WebActivity.class.getName(), SettingActivity.class.getName()};
        assertEquals(opens.length, menu.getAdapter().getItemCount());
        // Each menu entry is clicked in order and must start the activity at the same index of
        // opens.
        for (int i = 0; i < opens.length; i++) {
            click(menu.getChildAt(i));
            assertEquals(opens[i], next(host));
        }
        UserManager.setPaySwitch("0");
        assertEquals(5, mine().<RecyclerView>findViewById(R.id.mine_menu_list).getAdapter().getItemCount());
    }

    @Test
    public void userAvatarKeptAndLastFiveWorksRefreshOnTheLoginEvent() {
        UserManager.setPaySwitch("1");
        // A new account's name starts with the expected prefix, and the avatar path stored in
        // UserManager contains /files/avatar/.
        Session.login(null);
        FragmentActivity host = mine();
        TextView name = host.findViewById(R.id.mine_user_name_text);
        Robo.waitFor(() -> name.getText().toString().startsWith("用户") && UserManager.getAvatar().contains("/files/avatar/"));
        assertEquals(View.GONE, host.findViewById(R.id.mine_setting_button_image).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.mine_vip_usage_text).getVisibility());
        // Switching to the member account and posting a LoginEvent makes the open tab reload. It
        // then shows the member label and six items: the last five works plus the add tile at
        // index 5.
        Session.login(Session.MEMBER);
        Session.createTasks(6);
        EventBus.getDefault().post(new LoginEvent(true));
        Robo.waitFor(() -> "体验会员".equals(name.getText().toString()) && works(host, R.id.mine_recycler_view).size() == 6);
        assertTrue(works(host, R.id.mine_recycler_view).get(5).isAdd());
        // The more button opens the full works list.
        click(host.findViewById(R.id.mine_user_more_button));
        assertEquals(WorkActivity.class.getName(), next(host));
        // A second Mine tab loading the same account must leave the stored avatar unchanged.
        String avatar = UserManager.getAvatar();
        TextView again = mine().findViewById(R.id.mine_user_name_text);
        Robo.waitFor(() -> "体验会员".equals(again.getText().toString()));
        assertEquals(avatar, UserManager.getAvatar());
    }
}
