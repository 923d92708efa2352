/*
 * Drives the QR code generator fragment inside a bare FragmentActivity, against a backend started
 * once per class by Robo.startBackend. The tests cover the auto-switching preview, choosing a
 * template and moving the weight slider, uploading a picture that passes through the picture
 * selector and the crop screen, and the checks made before a generation task is submitted. The
 * fragment's view is bound to ImageEditBinding, so tests reach views through its fields. Click
 * guards are reset around each test, and every click first advances the main looper clock by 600
 * ms so the guards let it through.
 */
package gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.dortanor.base.bean.MemberInfo;
import com.zd.artqrcode.R;
import com.zd.artqrcode.login.LoginActivity;
import com.zd.artqrcode.mine.activity.DetailActivity;
import com.zd.artqrcode.mine.activity.MemberActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;


import app.qrcode.ui.QrCodeFragment;
import app.ui.binding.ImageEditBinding;
import crop.CropActivity;
import testsupport.Robo;
import user.UserManager;

/** The generator tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeFragmentTest {
    /**
     * Rebuilt for each test by open.
     */
    private FragmentActivity host;
    private QrCodeFragment fragment;
    private ImageEditBinding b;

    @BeforeClass
    public static void backend() {
        Robo.startBackend();
    }

    /**
     * Clears the click time this test left behind, so it can't block the first click of a later
     * test or test class.
     */
    @After
    public void close() throws Exception {
        Session.resetClickGuards();
    }

    @Before
    public void open() throws Exception {
        Session.resetClickGuards();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = QrCodeFragment.newInstance();
        // commitNow attaches the fragment synchronously, so requireView on the next line already
        // has a view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        b = ImageEditBinding.bind(fragment.requireView());
    }

    private void click(View v) {
        // Moving the clock 600 ms past the last click lets the guards accept this one; idling
        // afterwards runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String next() {
        // Takes the next intent the host started, or null when none is pending, so each call
        // checks exactly one navigation.
        Intent i = shadowOf(host).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void previewsSwitchByThemselves() {
        // Comparing constant states matches drawables loaded from the same resource. After 3600 ms
        // of looper time, the preview has moved from style_one to style_two without any input.
        assertEquals(host.getDrawable(R.mipmap.style_one).getConstantState(), b.primaryImage.getDrawable().getConstantState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertEquals(host.getDrawable(R.mipmap.style_two).getConstantState(), b.primaryImage.getDrawable().getConstantState());
    }

    @Test
    public void templateSetsWeightAndSliderMovesIt() {
        // Waits until the template list from the backend holds five items, then lays the list out
        // by hand so child views exist to click.
        Robo.waitFor(() -> b.thumbList.getAdapter().getItemCount() == 5);
        b.thumbList.measure(1080, 1920);
        b.thumbList.layout(0, 0, 1080, 1920);
        // Tapping the second template sets the slider to 45, shown as 4.5 (progress divided by
        // ten); moving it to 57 shows 5.7.
        click(b.thumbList.getChildAt(1));
        assertEquals(45, b.progressSlider.getProgress());
        assertEquals("4.5", b.titleText.getText().toString());
        b.progressSlider.setProgress(57);
        assertEquals("5.7", b.titleText.getText().toString());
    }

    /** Picks the picture in PictureSelector, crops it on the crop screen and hands the crop back. */
    private void upload(String qrText) throws Exception {
        // Grants the media permission so that tapping durationText goes straight to the picker.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        click(b.durationText);
        // The canvas is 400×300 and white. When text is given, a 240×240 QR code is drawn at
        // offset (80, 30) and ends at (320, 270), so it fits inside with a white margin.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (qrText != null) {
            BitMatrix m = new QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, 240, 240);
            for (int x = 0; x < 240; x++)
                for (int y = 0; y < 240; y++)
                    bitmap.setPixel(80 + x, 30 + y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        // The picker result carries a file path, so the bitmap is written to the cache directory
        // first.
        File file = new File(host.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        // The image engine being set shows the fragment opened the selector. Its result listener
        // is then called directly, as if the picture had been chosen.
        SelectorConfig picker = SelectorProviders.getInstance().getSelectorConfig();
        assertTrue(picker.imageEngine != null);
        picker.onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        // The chosen picture must lead to CropActivity. That activity is built from the same
        // intent, its confirm button is clicked, and its result is handed back to the host as an
        // activity result.
        Intent cropIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), cropIntent.getComponent().getClassName());
        Activity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        ArrayList<View> done = new ArrayList<>();
        // The confirm button is found by its label text.
        crop.getWindow().getDecorView().findViewsWithText(done, "完成", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(host).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
    }

    @Test
    public void uploadAcceptsOnlyALinkQrCode() throws Exception {
        // A picture with no QR code and one whose text is not a link each get their own toast, and
        // the cover is still hidden after both. A link padded with spaces is accepted and shows
        // the cover.
        upload(null);
        Robo.waitFor(() -> "二维码识别失败,请重新上传！".equals(Robo.lastToast()));
        upload("just words");
        Robo.waitFor(() -> "二维码非链接,请重新上传！".equals(Robo.lastToast()));
        assertEquals(View.GONE, b.coverImage.getVisibility());
        upload(" https://example.com/a ");
        Robo.waitFor(() -> b.coverImage.getVisibility() == View.VISIBLE);
    }

    /**
     * Member info with the given number of remaining free uses.
     */
    private static MemberInfo uses(long left) {
        MemberInfo info = new MemberInfo();
        info.setVipUsageCount(left);
        return info;
    }

    @Test
    public void generateChecksLoginLinkStyleThenUses() throws Exception {
        // The checks come in this order: logged out opens LoginActivity; no upload gives a toast;
        // no style gives a toast; zero stored uses opens MemberActivity; otherwise the task is
        // submitted and DetailActivity opens.
        click(b.infoPanel);
        assertEquals(LoginActivity.class.getName(), next());
        // A newly registered account, so the server's own count of uses starts fresh.
        Session.login(null);
        click(b.infoPanel);
        assertEquals("请上传二维码", Robo.lastToast());
        upload("https://example.com/x");
        Robo.waitFor(() -> b.coverImage.getVisibility() == View.VISIBLE);
        click(b.infoPanel);
        assertEquals("请选择风格", Robo.lastToast());
        Robo.waitFor(() -> b.thumbList.getAdapter().getItemCount() == 5);
        // Selects the template through the fragment rather than by clicking the list.
        fragment.setTemplateId("2");
        UserManager.setMemberInfo(uses(0));
        click(b.infoPanel);
        assertEquals(MemberActivity.class.getName(), next());
        UserManager.setMemberInfo(uses(3));
        click(b.infoPanel);
        Robo.waitFor(() -> "提交任务成功！".equals(Robo.lastToast()));
        assertEquals(DetailActivity.class.getName(), next());
        // the server counts the uses: once they are gone it refuses, though the stored info still shows some
        Session.createTasks(2);
        // Drops any pending intents, so the null below shows that the refused request opened
        // nothing.
        shadowOf(host).clearNextStartedActivities();
        click(b.infoPanel);
        // The stored info still reports three uses, so only the server's refusal can produce this
        // toast.
        Robo.waitFor(() -> "免费次数已用完，请开通会员".equals(Robo.lastToast()));
        assertEquals(null, next());
    }
}
