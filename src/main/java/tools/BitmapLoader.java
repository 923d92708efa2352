package tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads a picture file as ARGB_8888, sampled down by powers of two to at most MAX_SIDE on its
 * longer side; null when the file can't be decoded.
 */
public class BitmapLoader {
    private static final int MAX_SIDE = 800;

    public static Bitmap load(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and decodes no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles the sample until the longer side fits. A 3000 px side gives 4, since 3000/2 =
        // 1500 and 3000/4 = 750.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(path, options);
    }
}
