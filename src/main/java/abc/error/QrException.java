/*
 * Unchecked exception that carries a QrErrorCode alongside its message, so a catcher can branch on
 * the reason without parsing the text.
 */
package abc.error;

/**
 * Failure of a metro ride-code operation, with its reason.
 */
public class QrException extends RuntimeException {

    private final QrErrorCode errorCode;

    public QrException(QrErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public QrErrorCode getErrorCode() {
        return errorCode;
    }
}
