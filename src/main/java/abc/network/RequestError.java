/*
 * Checked exception for a failed SDK request, created with or without the underlying cause
 * attached.
 */
package abc.network;

/**
 * Failure of an SDK request; the cause says what went wrong on the way.
 */
public class RequestError extends Exception {
    public RequestError(String message) {
        super(message);
    }

    public RequestError(String message, Throwable cause) {
        super(message, cause);
    }
}
