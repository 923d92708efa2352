/*
 * Uploads and prunes daily log files kept in one directory. startUploadThread starts a thread
 * running LogUploadTask, which calls runUpload and through it the synchronized uploadAndPurge.
 * That method takes the last name in sorted order, or the one before it when the last is today's
 * file. It sends that file's content, wrapped by buildErrorJson, to the collector, then deletes
 * every file sorting before it, and that file as well when the collector reports success.
 */
package app.logging;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.collector.LogCollector;
import app.util.FileHelper;

public final class LogFileManager {
    public File logDir = null;
    public LogCollector collector = null;

    public LogFileManager(String dir, LogCollector collector) {
        this.logDir = new File(dir);
        this.collector = collector;
    }

    /**
     * Returns a JSON text with type set to id and error holding the file content, or an empty
     * string if building it throws.
     */
    public static String buildErrorJson(String errorJson) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", "id");
            object.put("error", errorJson);
        } catch (Exception e) {
            return "";
        }
        return object.toString();
    }

    public static void runUpload(LogFileManager manager) throws JSONException {
        manager.uploadAndPurge();
    }

    // Uploads the newest log file older than today, then deletes the old files
    // (the uploaded one is kept when the upload fails).
    private synchronized void uploadAndPurge() throws JSONException {
        if (this.logDir != null) {
            if (this.logDir.exists() && this.logDir.isDirectory()) {
                if (this.logDir.list().length == 0) {
                    return;
                }
                List<String> fileNames = new ArrayList<>();
                for (String name : this.logDir.list()) {
                    fileNames.add(name);
                }
                Collections.sort(fileNames);
                String latestFile = fileNames.get(fileNames.size() - 1);
                int deleteCount = fileNames.size();
                String today = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()) + ".log";
                // Example: with files a, b and today's file, latestFile becomes b and deleteCount
                // 2, so a and b are deleted after a successful upload; a lone today's file returns
                // with nothing sent or deleted.
                if (latestFile.equals(today)) {
                    if (fileNames.size() < 2) {
                        return;
                    }
                    latestFile = fileNames.get(fileNames.size() - 2);
                    deleteCount--;
                }
                String errorJson = FileHelper.read(this.logDir.getAbsolutePath(), latestFile);
                // A false return from logCollect lowers deleteCount by one, which spares the last
                // name in the range, the file just sent.
                if (!this.collector.logCollect(buildErrorJson(errorJson))) {
                    deleteCount--;
                }
                // Deletes the first deleteCount names. The results of delete are ignored.
                for (int i = 0; i < deleteCount; i++) {
                    new File(this.logDir, fileNames.get(i)).delete();
                }
            }
        }
    }

    public final void startUploadThread() {
        new Thread(new LogUploadTask(this)).start();
    }
}
