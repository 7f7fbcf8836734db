/*
 * Reports a status with success flag, event type and info, plus a completion notice.
 */
package callback;

public interface AuthCallback {
    /**
     * 操作结果回调
     */
    void onStatus(boolean successFlag, String eventType, String eventInfo);

    /**
     * 完成回调
     */
    void onDone();
}
