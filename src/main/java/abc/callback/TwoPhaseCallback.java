/*
 * Callback contract with a no-argument start method and a two-string completion method.
 */
package abc.callback;

public interface TwoPhaseCallback {
    void onStart();

    void onComplete(String code, String msg);
}
