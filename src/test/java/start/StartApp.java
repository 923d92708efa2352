/*
 * Plays the part the system would play in starting activities. Each pass of a timed loop idles the
 * main looper and takes the next Intent the app asked to start. When that Intent names a class,
 * the loop builds and sets up that activity, which becomes the screen reported at the end. For
 * drawing, the decor view is measured and laid out at the full pixel size of the configured
 * display. A dialog that is showing is measured to its own size and drawn centred over a dimmed
 * copy of the screen in the same bitmap.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zd.artqrcode.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import testsupport.Robo;

/**
 * The start: the app as its host starts it, against the backend stand-in. Launches LauncherActivity, lets it
 * run (the activities it starts are started in turn, as the host would), then prints the activity on screen
 * with its visible texts (and those of a dialog over it) and writes target/start-screen.png.
 * Run: mvn -q -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Wall-clock length of the launch loop; 6_000 gives about 6 s of polling.
     */
    private static final long RUN_MILLIS = 6_000;

    @Test
    public void start() throws Exception {
        Robo.startBackend();
        Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        long end = System.currentTimeMillis() + RUN_MILLIS;
        while (System.currentTimeMillis() < end) {
            // With an always-true condition, waitFor idles the main looper once and returns.
            Robo.waitFor(() -> true);
            // Each call removes one pending Intent, so every started activity is built once, at
            // most one per pass; an Intent without a component is skipped.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The Intent is handed over so the new activity sees its extras; the previous
                // screen is not finished, only no longer the one drawn.
                screen = Robolectric.buildActivity(type, next).setup().get();
            }
            Thread.sleep(50);
        }
        Robo.waitFor(() -> true);

        View decor = screen.getWindow().getDecorView();
        // The qualifiers in @Config give 360 by 640 dp at xhdpi (2x), so the bitmap is 720 by 1280
        // pixels.
        int width = decor.getResources().getDisplayMetrics().widthPixels;
        int height = decor.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(decor, canvas, width, height);
        System.out.println("On screen: " + screen.getClass().getName());
        printTexts(decor, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog over it: " + dialog.getClass().getName());
            View dialogView = dialog.getWindow().getDecorView();
            printTexts(dialogView, "  ");
            canvas.drawColor(0x99000000);
            canvas.save();
            dialogView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            // Centres the dialog; for example, a 600 by 400 dialog on 720 by 1280 is shifted by 60
            // and 440.
            canvas.translate((width - dialogView.getMeasuredWidth()) / 2f, (height - dialogView.getMeasuredHeight()) / 2f);
            draw(dialogView, canvas, dialogView.getMeasuredWidth(), dialogView.getMeasuredHeight());
            canvas.restore();
        }
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream fails to open.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void draw(View view, Canvas canvas, int width, int height) {
        // EXACTLY specs give the view the full width and height before it paints at the canvas's
        // current origin.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        view.draw(canvas);
    }

    private static void printTexts(View view, String indent) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their non-empty texts print as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
