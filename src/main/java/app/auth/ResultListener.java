package app.auth;

/**
 * Callbacks with empty default bodies; subclasses override the ones they need.
 */
public class ResultListener {
    /**
     * No-op defaults; subclasses override only what they need.
     */
    public void onStatus(boolean ready) {
    }

    public void onText(String text) {
    }

    public void onError(String message) {
    }
}
