package app.collector;

/**
 * Receives an uploaded log, handed in by whoever starts the upload.
 */
public interface LogCollector {
    /**
     * Returns true when the log was accepted.
     */
    boolean logCollect(String log);
}
