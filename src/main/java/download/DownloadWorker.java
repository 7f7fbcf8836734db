package download;

/**
 * Runs a download task.
 */
public class DownloadWorker {

    /**
     * State of a running task as seen at one moment.
     */
    public static class Snapshot {
    }
}
