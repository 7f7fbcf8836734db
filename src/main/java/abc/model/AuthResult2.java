/*
 * An immutable result. The no-argument form means success, code 200 with an empty message.
 * toString joins code and message with a comma, for example 500,timeout.
 */
package abc.model;

/**
 * Outcome of the record-service login: code 200 when it succeeded, otherwise the error code with
 * its message.
 */
public class AuthResult2 {
    private final int code;
    private final String message;

    public AuthResult2() {
        this(200, "");
    }

    public AuthResult2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code + "," + message;
    }
}
