/*
 * Stand-in for uCrop (com.yalantis.ucrop.UCrop), which no registry here serves for androidx: the
 * builder this app calls. It starts CropActivity, which crops the picture for real (a centred cut
 * of the asked aspect ratio, scaled down to the maximum size) and answers like uCrop: RESULT_OK with
 * the output Uri, or RESULT_ERROR with the Throwable, for REQUEST_CROP.
 */
package crop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;

public class ImageCropper {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "crop.InputUri";
    static final String EXTRA_OUTPUT_URI = "crop.OutputUri";
    static final String EXTRA_ERROR = "crop.Error";
    static final String EXTRA_ASPECT_RATIO_X = "crop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "crop.AspectRatioY";
    static final String EXTRA_MAX_SIZE_X = "crop.MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = "crop.MaxSizeY";

    private final Bundle options = new Bundle();

    private ImageCropper(Uri source, Uri destination) {
        options.putParcelable(EXTRA_INPUT_URI, source);
        options.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static ImageCropper of(Uri source, Uri destination) {
        return new ImageCropper(source, destination);
    }

    public ImageCropper withAspectRatio(float x, float y) {
        options.putFloat(EXTRA_ASPECT_RATIO_X, x);
        options.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public ImageCropper withMaxSize(int width, int height) {
        options.putInt(EXTRA_MAX_SIZE_X, width);
        options.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public void start(Context context, Fragment fragment) {
        fragment.startActivityForResult(new Intent(context, CropActivity.class).putExtras(options), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** Tells of a failed crop: the error is logged and shown in a toast. */
    public static void handleError(Intent result) {
        Throwable error = result == null ? null : (Throwable) result.getSerializableExtra(EXTRA_ERROR);
        Log.e("ImageCropper", "crop failed", error);
        ToastUtils.showShort("图片裁剪失败：" + (error == null ? "" : error.getMessage()));
    }
}
