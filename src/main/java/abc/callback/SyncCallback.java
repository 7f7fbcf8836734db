/*
 * Three outcomes of a rule sync; only onFail carries an error code and message.
 */
package abc.callback;

/**
 * Outcome of a rule sync: success, success that still needs a session auth, or failure.
 */
public interface SyncCallback {
    void onSuccess();

    void onNeedSessionAuth();

    void onFail(String errorCode, String errorMsg);
}
