/*
 * Runs one upload-and-purge pass of the given LogFileManager and hands any exception, such as a
 * JSONException, to ErrorReporter.
 */
package app.logging;

public final class LogUploadTask implements Runnable {
    public final LogFileManager manager;

    public LogUploadTask(LogFileManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        try {
            LogFileManager.runUpload(this.manager);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
