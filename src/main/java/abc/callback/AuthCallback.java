/*
 * Result of a queued auth; onFail's flag says whether a session auth is needed.
 */
package abc.callback;

/**
 * Outcome of a queued QR-code auth request.
 */
public interface AuthCallback {
    void onSuccess();

    void onFail(boolean isNeedSessionAuth, String errorCode, String errorMsg);
}
