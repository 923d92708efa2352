/*
 * Checks DetailActivity in both of its modes: a style template, and a user's work driven by its
 * task status. The open helper builds the screen from a single parcelable extra and sets is_works
 * from the extra's type. The text helper reads a label only while it is visible, so a hidden view
 * shows up as null. newWork creates a work through ApiClient and reads it back from the draw-task
 * list. The tests also use MainActivity, WorkActivity and ActivityStack to check what the detail
 * screen changes outside itself.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortanor.base.bean.QrCodeData;
import com.dortanor.base.bean.StyleData;
import com.zd.artqrcode.R;
import com.zd.artqrcode.gen.adapter.StyleAdapter;
import com.zd.artqrcode.main.MainActivity;
import com.zd.artqrcode.mine.activity.DetailActivity;
import com.zd.artqrcode.mine.activity.WorkActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

import api.client.ApiClient;
import app.config.AppConfig;
import common.ActivityStack;
import okhttp3.RequestBody;
import testsupport.Robo;
import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    @BeforeClass
    public static void backend() {
        Robo.startBackend();
    }

    /**
     * is_works is true only for a QrCodeData extra, so a StyleData or other parcelable opens the
     * template mode.
     */
    private static DetailActivity open(String key, android.os.Parcelable data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra(key, data);
        return Robolectric.buildActivity(DetailActivity.class, intent.putExtra("is_works", data instanceof QrCodeData)).setup().get();
    }

    /**
     * An otherwise empty work with only its task status set; the extra key is the one the works
     * mode reads.
     */
    private static DetailActivity work(int status) {
        QrCodeData data = new QrCodeData();
        data.setTaskStatus(status);
        return open("KEY_QRCODE_DATA", data);
    }

    /**
     * Returns null for INVISIBLE or GONE views, so assertEquals(null, ...) checks that a view is
     * hidden rather than that it is empty.
     */
    private static String text(DetailActivity detail, int id) {
        View view = detail.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    /** The newest work of the logged-in user after the stand-in has moved it on. */
    private static QrCodeData newWork(String templateId) {
        // Each form value is sent as a RequestBody with the app's media type, which is the form
        // shape the service methods take.
        HashMap<String, RequestBody> form = new HashMap<>();
        form.put("qrCodeText", RequestBody.create("https://example.com", AppConfig.getMediaType()));
        form.put("qrCodeTemplateId", RequestBody.create(templateId, AppConfig.getMediaType()));
        ApiClient.getService().createQrCode(form).blockingFirst();
        form.put("pageIndex", RequestBody.create("0", AppConfig.getMediaType()));
        // The list is requested twice and only the second reply is read; its first entry is taken
        // as the newest work, so an empty list would throw IndexOutOfBoundsException.
        ApiClient.getService().getDrawTaskList(form).blockingFirst();
        List<QrCodeData> works = ApiClient.getService().getDrawTaskList(form).blockingFirst().getData();
        return works.get(0);
    }

    /** "Generate the same style" selects the generator tab with that template and closes the detail. */
    @Test
    public void sameStyleSelectsGeneratorTab() {
        // Empties ActivityStack until oldestActivity returns null, so the MainActivity built next
        // is the only main screen the detail can reach.
        for (Activity left; (left = ActivityStack.getInstance().oldestActivity()) != null; ) {
            ActivityStack.getInstance().remove(left); // screens of earlier tests in this JVM
        }
        org.robolectric.android.controller.ActivityController<MainActivity> under = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = under.get();
        StyleData style = new StyleData();
        style.setTemplateId("3");
        style.setTemplateName("樱花春日");
        DetailActivity detail = open("KEY_STYLE_DATA", style);
        // In template mode the count label carries the template name and the status label carries
        // the action text.
        assertEquals("樱花春日", text(detail, R.id.count));
        assertEquals("生成同款", text(detail, R.id.status));
        // Pauses, stops and saves the main screen before the click, so the tab switch must work on
        // a screen that is not in the foreground.
        under.pause().stop().saveInstanceState(new android.os.Bundle()); // as the system stops the screen below
        detail.findViewById(R.id.status).performClick();
        assertTrue(detail.isFinishing());
        // The tab label in colour 7b93ff marks the generator tab as selected.
        assertEquals(main.getColor(R.color.color_7b93ff), ((TextView) main.findViewById(R.id.tel)).getCurrentTextColor());
        RecyclerView styles = main.getQrCodeFragment().getView().findViewById(R.id.recyclerview);
        // The template list loads asynchronously; five items are expected before the selection is
        // read.
        Robo.waitFor(() -> styles.getAdapter().getItemCount() == 5);
        List<StyleData> data = ((StyleAdapter) styles.getAdapter()).getData();
        // Template id 3 is expected to select the third of the five items, at index 2, and leave
        // the first unselected.
        assertTrue(data.get(2).isSelect() && !data.get(0).isSelect());
    }

    /** A work by task status: failed (text by membership, resubmit shown), generating, waiting, done. */
    @Test
    public void workStates() {
        // Status 6 with a non-member user shows the membership message and the resubmit button,
        // with the status button hidden.
        DetailActivity detail = work(6);
        assertEquals("我的作品", ((TextView) detail.findViewById(R.id.top_title)).getText().toString());
        assertEquals("免费次数已用完，开通会员后继续生成", text(detail, R.id.subtitle));
        assertEquals("重新生成", text(detail, R.id.tv_again));
        assertEquals(null, text(detail, R.id.status));
        // The member flag stays set for the remaining checks, so status -1 yields the plain
        // failure text instead of the membership one.
        UserManager.setVip(true);
        assertEquals("生成失败", text(work(-1), R.id.subtitle));
        // Statuses 1 and 4 show the two queue messages from string resources (first try and
        // retry), and status 1 hides the panel.
        detail = work(1);
        assertEquals(detail.getString(R.string.on_turn_detail), text(detail, R.id.remark));
        assertEquals(null, text(detail, R.id.panel));
        assertEquals(detail.getString(R.string.on_turn_retry_detail), text(work(4), R.id.remark));
        // Status 3 is the finished state: the status button shows its save text and the footer is
        // hidden.
        detail = work(3);
        assertEquals("保存", text(detail, R.id.status));
        assertEquals(null, text(detail, R.id.footer));
    }

    /** A failed work goes back in line on resubmit, in the works list too; a done one saves its picture. */
    @Test
    @SuppressWarnings("unchecked")
    public void resubmitAndSave() {
        // A logged-in member is needed, because newWork lists the works of the current user.
        MainScreenTest.loginMember();
        DetailActivity detail = open("KEY_QRCODE_DATA", newWork("5"));
        // WorkActivity is built while the detail is open, so the list it loads can be watched for
        // the effect of the resubmit.
        WorkActivity works = Robolectric.buildActivity(WorkActivity.class).setup().get();
        List<QrCodeData> listed = ((BaseQuickAdapter<QrCodeData, ?>) works.<RecyclerView>findViewById(R.id.works_recycler_view).getAdapter()).getData();
        // Waits until the works list holds the new work with status 6, the failed state in which
        // the resubmit button appears.
        Robo.waitFor(() -> !listed.isEmpty() && listed.get(0).getTaskStatus() == 6);
        assertEquals("重新生成", text(detail, R.id.tv_again));
        detail.findViewById(R.id.tv_again).performClick();
        Robo.waitFor(() -> "重新提交任务成功！".equals(Robo.lastToast()));
        // After a successful resubmit the same detail screen switches to the first-try queue
        // message without being reopened.
        assertEquals(detail.getString(R.string.on_turn_detail), text(detail, R.id.remark));
        // the works list reloads and shows the second try (other lists' requests may move it on first)
        Robo.waitFor(() -> listed.get(0).getTryCount() == 2);

        // A work from template 1 is opened next; clicking its status button, the save action, is
        // expected to end with the save-success toast.
        detail = open("KEY_QRCODE_DATA", newWork("1"));
        detail.findViewById(R.id.status).performClick();
        Robo.waitFor(() -> "保存成功".equals(Robo.lastToast()));
    }
}
