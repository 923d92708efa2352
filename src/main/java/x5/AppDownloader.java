/*
 * Hands an install-package URL to the system DownloadManager, titled with the app name. The file
 * lands in the app's external Downloads folder, and a notification shows progress and completion.
 */
package x5;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.zd.artqrcode.R;

/**
 * 下载新版本安装包：交给系统下载管理器，通知栏显示进度
 */
public class AppDownloader {

    public static void download(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(activity.getString(R.string.app_name));
        // Keeps the notification visible while downloading and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is named after the URL's last path segment, so a URL ending in /app.apk saves
        // as app.apk.
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download is queued and this method returns at once; the download id is not kept.
        manager.enqueue(request);
    }
}
