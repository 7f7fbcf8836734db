package callback;

/**
 * Cancellation is separate from failure and carries no code or message.
 */
public interface ErrorCallback {
    /**
     * 操作失败回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    void onFailed(String errorCode, String errorMsg);

    /**
     * 取消回调
     */
    void onCancel();
}
