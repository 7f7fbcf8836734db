/*
 * Checked exception carrying a string error code and message. The message is also passed to
 * Exception, so getMessage and getErrMsg return the same text.
 */
package com.zentevio.qdmetro.qrcode.network.exception;

/**
 * 网络请求异常
 */
public class NetException extends Exception {

    private final String code;
    private final String errMsg;

    public NetException(String code, String errMsg) {
        super(errMsg);
        this.code = code;
        this.errMsg = errMsg;
    }

    public String getCode() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
