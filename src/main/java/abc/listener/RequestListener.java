/*
 * Both the code and the answer arrive as plain strings; any parsing is left to the implementer.
 */
package abc.listener;

/**
 * Outcome of one request: onStart, then onSuccess with the answer text or onFailure with code and
 * message, and onFinish.
 */
public interface RequestListener {
    void onStart();

    void onSuccess(String response);

    void onFailure(String code, String message);

    void onFinish();
}
