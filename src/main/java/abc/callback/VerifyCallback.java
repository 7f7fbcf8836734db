/*
 * Callback contract reporting a boolean with two strings, plus an argument-free reset method.
 */
package abc.callback;

public interface VerifyCallback {
    void onVerified(boolean isValid, String payType, String account);

    void onReset();
}
