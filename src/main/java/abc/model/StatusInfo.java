/*
 * Immutable pair of an integer code and message text, fixed at construction.
 */
package abc.model;

public class StatusInfo {
    private int code;
    private String message;

    public StatusInfo(int errcode, String errmsg) {
        code = errcode;
        message = errmsg;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
