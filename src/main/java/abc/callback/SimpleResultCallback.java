/*
 * Callback contract with a no-argument success method and a two-string failure method.
 */
package abc.callback;

public interface SimpleResultCallback {
    void onSuccess();

    void onFail(String error, String message);
}
