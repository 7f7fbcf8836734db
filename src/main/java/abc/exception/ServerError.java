/*
 * RequestError for an error answer from the server; it keeps the code and message apart and also
 * joins them, comma-separated, as the exception message.
 */
package abc.exception;

import abc.network.RequestError;

/**
 * A request the server answered with an error code and message.
 */
public class ServerError extends RequestError {
    private final String errorCode;
    private final String errorMsg;

    public ServerError(String errorCode, String errorMsg) {
        // For example, code "E01" with message "busy" gives the message "E01,busy"; a null part
        // appears as the text "null".
        super(errorCode + "," + errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
