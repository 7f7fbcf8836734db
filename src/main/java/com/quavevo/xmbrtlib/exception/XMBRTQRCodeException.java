/*
 * Unchecked exception that carries an XMBRTQRCodeExceptionType next to its message, so callers can
 * branch on the kind; toString prints both.
 */
package com.quavevo.xmbrtlib.exception;

/**
 * 二维码生成异常
 */
public class XMBRTQRCodeException extends RuntimeException {

    private final XMBRTQRCodeExceptionType type;

    public XMBRTQRCodeException(XMBRTQRCodeExceptionType type, String message) {
        super(message);
        this.type = type;
    }

    public XMBRTQRCodeExceptionType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "XMBRTQRCodeException{" + type + ": " + getMessage() + "}";
    }
}
