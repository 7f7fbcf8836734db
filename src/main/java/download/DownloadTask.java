/*
 * Contract for one download: setters that return the task for chaining, queries for bytes, sizes,
 * speed, status and errors, and start(), which returns an int. Nested interfaces describe
 * lifecycle notices, a handle for controlling a task, a completion listener and a progress source.
 */
package download;

/**
 * 下载任务接口，定义了下载任务的基本操作和状态查询方法。
 */
public interface DownloadTask {

    long getTotalBytes();

    DownloadTask setSavePath(String pPath, boolean isDirectory);

    long getReceivedBytes();

    DownloadListener getListener();

    boolean isRunning();

    boolean isCompleted();

    int getSpeed();

    Throwable getError();

    int getRetryTimes();

    DownloadTask setAllowResume(boolean allowResume);

    int getId();

    byte getStatus();

    Object getTag();

    String getUrl();

    ProgressProvider getProgressProvider();

    boolean isResumed();

    int getCallbackInterval();

    boolean isCanceled();

    int getTotalSize();

    int getReceivedSize();

    String getFileName();

    int getOriginalId();

    boolean isSynchronous();

    int start();

    String getSavePath();

    DownloadTask setListener(DownloadListener pListener);

    DownloadTask setUserAgent(String userAgent);

    String getTargetFilePath();

    interface StateListener {
        void onReset();

        void onBegin();

        void onOver();
    }

    /**
     * Control side of a task: pause, resume, stop, release or cancel with an int code, plus a
     * DownloadWorker snapshot.
     */
    interface TaskHandle {
        void stop();

        boolean isStarted();

        boolean isReady();

        DownloadTask getTask();

        boolean isFinished();

        void pause();

        int getRetryCount();

        boolean cancel(int code);

        Object getExtra();

        void resume();

        void release();

        DownloadWorker.Snapshot getSnapshot();
    }

    interface DoneListener {
        void onDone(DownloadTask task);
    }

    interface ProgressProvider {
        int getProgress();
    }
}
