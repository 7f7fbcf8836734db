/*
 * An immutable code and message. Nothing is checked, so the message may be null.
 */
package abc.model;

/**
 * An error of the record service: code and message.
 */
public class ErrorEvent {
    private final int code;
    private final String message;

    public ErrorEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
