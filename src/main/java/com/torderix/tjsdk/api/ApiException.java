/*
 * An IOException that carries an optional error code string beside its message; getMessage never
 * returns null or an empty string.
 */
package com.torderix.tjsdk.api;

import android.text.TextUtils;

import java.io.IOException;

/**
 * @description 接口异常
 */
public class ApiException extends IOException {

    public String code;

    public ApiException() {
    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        // A null or empty message is replaced with a fixed fallback text, so callers can show
        // getMessage directly.
        return TextUtils.isEmpty(message) ? "接口请求异常" : message;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
