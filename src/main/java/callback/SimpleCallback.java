package callback;

/**
 * Completion and failure are separate calls; only failure carries code and message.
 */
public interface SimpleCallback {
    /**
     * 操作完成回调
     */
    void onComplete();

    /**
     * 操作出错回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误内容
     */
    void onFailure(String errorCode, String errorMsg);
}
