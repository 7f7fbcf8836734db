/*
 * Adapter over DownloadListener that gives empty bodies to the connect, start, block-complete,
 * retry and error hooks. Subclasses then implement only progress, downloading and paused reports,
 * each carrying an offset and a length.
 */
package download;

public abstract class SimpleDownloadListener extends DownloadListener {

    protected abstract void onProgress(DownloadTask task, long offset, long length);

    @Override
    protected void onConnected(DownloadTask task, String responseHeader, boolean serverUnchanged, int startedTime, int connectedTime) {
    }

    @Override
    protected void onStarted(DownloadTask task, int startedTime, int blocks) {
    }

    @Override
    protected void onBlockComplete(DownloadTask task, int blockIndex, int blocks) {
    }

    @Override
    protected void onRetry(DownloadTask task, int retryingTimes, int retryCount) {
    }

    @Override
    protected void onError(DownloadTask task, Throwable e, int blockIndex, int retryCount) {

    }

    /**
     * Not an override: an extra empty hook that subclasses may fill to receive resume details.
     */
    protected void onResume(DownloadTask task, String responseHeader, boolean serverUnchanged, long connected, long blocks) {
    }

    protected abstract void onDownloading(DownloadTask task, long offset, long length);

    protected abstract void onPaused(DownloadTask task, long offset, long length);

    protected void onRetrying(DownloadTask task, Throwable e, int offset, long length) {
    }
}
