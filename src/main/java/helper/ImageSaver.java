/*
 * Saves a picture from an address to the shared Pictures folder as a PNG. Glide fetches and
 * decodes the bitmap and delivers it to a CustomTarget. That callback writes the file, asks the
 * media scanner to index it so the gallery lists it, and shows a toast with the result. A failed
 * load and a failed write both show the same failure toast.
 */
package helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Loads a picture by its address and writes it as a PNG into the device's Pictures folder.
 */
public class ImageSaver {

    /**
     * An empty name gives the file a name from the current time.
     */
    public static void saveImage(Context context, String url, String name) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // An empty or null name gives qrcode_ plus the current millisecond count. A name
                // such as card becomes card.png, and an existing file with that name is
                // overwritten.
                String fileName = (TextUtils.isEmpty(name) ? "qrcode_" + System.currentTimeMillis() : name) + ".png";
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File file = new File(dir, fileName);
                try {
                    // If the folder cannot be created, the FileOutputStream below throws
                    // IOException and the failure toast shows.
                    dir.mkdirs();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // PNG is lossless, so the quality of 100 has no effect. The
                        // try-with-resources closes the stream before the scan below.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    // The file is scanned only after its stream is closed, so the scanner indexes
                    // the complete image.
                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
                    ToastUtils.showShort("保存成功");
                } catch (IOException e) {
                    ToastUtils.showShort("保存失败");
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ToastUtils.showShort("保存失败");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
