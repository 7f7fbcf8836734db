/*
 * Abstract callback set for one download task. A subclass must implement all five protected hooks,
 * each of which receives the task plus block indexes, counts or times as ints.
 */
package download;

/**
 * Callbacks of one download task, called in order: started, connected, block complete, and
 * retry or error when something fails.
 */
public abstract class DownloadListener {

    protected abstract void onStarted(DownloadTask task, int startedTime, int blocks);

    protected abstract void onConnected(DownloadTask task, String responseHeader, boolean serverUnchanged, int startedTime, int connectedTime);

    protected abstract void onBlockComplete(DownloadTask task, int blockIndex, int blocks);

    protected abstract void onRetry(DownloadTask task, int retryingTimes, int retryCount);

    /**
     * Reports the failure with the index of the failing block and the retry count.
     */
    protected abstract void onError(DownloadTask task, Throwable e, int blockIndex, int retryCount);
}
