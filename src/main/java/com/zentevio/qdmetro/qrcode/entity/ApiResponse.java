/*
 * Holds one server reply: a string code, a message, and typed data. isSuccess and isLoginError
 * compare the code with ApiCodes constants and return false for a null or empty code, and
 * getMessage never returns null.
 */
package com.zentevio.qdmetro.qrcode.entity;

import abc.md.ApiCodes;

import android.text.TextUtils;

import com.zentevio.qdmetro.qrcode.network.exception.NetException;

public class ApiResponse<T> {

    public String code;
    public String message;
    public T data;

    public ApiResponse() {
    }

    public ApiResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Copies the exception's code and message; data stays null.
     */
    public ApiResponse(NetException e) {
        this.code = e.getCode();
        this.message = e.getErrMsg();
    }

    /**
     * The code stays null here, so isSuccess and isLoginError both return false for a response
     * built this way.
     */
    public ApiResponse(T data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        // Callers pass this straight to listeners, so a missing message becomes "".
        if (message == null) {
            return "";
        }
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return code.equals(ApiCodes.SUCCESS);
    }

    public boolean isLoginError() {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return code.equals(ApiCodes.LOGIN_ERROR);
    }

    @Override
    public String toString() {
        return "ApiResponse{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
