// Stand-in for mPaaS share com.alipay.mobile.common.share.ShareException (not served): an unchecked
// share failure with a status code (0 when none is given).
package com.alipay.mobile.common.share;

public class ShareException extends RuntimeException {
    private int statusCode;

    public ShareException() {
        super();
    }

    public ShareException(String message) {
        super(message);
    }

    public ShareException(int statusCode) {
        super();
        this.statusCode = statusCode;
    }

    public ShareException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public ShareException(Throwable cause) {
        super(cause);
    }

    public int getStatusCode() {
        return statusCode;
    }
}
