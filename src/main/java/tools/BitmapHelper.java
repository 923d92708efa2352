package tools;

import android.graphics.Bitmap;

import com.zd.artqrcode.App;

import java.io.File;

/**
 * Bitmap helpers for the QR code upload: the folder the cropped picture is written to, and a
 * bitmap whose pixels zxing can read.
 */
public class BitmapHelper {
    /** The app's cache folder. */
    public static final File cacheDir = App.getInstance().getCacheDir();

    private static final int MAX_SIDE = 1080;

    /**
     * An ARGB_8888 bitmap no longer than MAX_SIDE on its longer side; null stays null.
     */
    public static Bitmap normalize(Bitmap source) {
        if (source == null) return null;
        Bitmap bitmap = source;
        int side = Math.max(source.getWidth(), source.getHeight());
        if (side > MAX_SIDE) {
            // A 4000x3000 picture gives scale 0.27 and becomes 1080x810. Smaller pictures are not
            // scaled.
            float scale = MAX_SIDE / (float) side;
            bitmap = Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * scale),
                    Math.round(source.getHeight() * scale), true);
        }
        // Any other config, including a scaled result, is copied into an immutable ARGB_8888
        // bitmap. The source is never recycled here.
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        return bitmap;
    }
}
