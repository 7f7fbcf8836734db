/*
 * Result handed to GzCallBack by the response adapters: code 10000 for a server "OK", 20003 for
 * any other server code. The message and data text are copied as each adapter decides, and all
 * fields are mutable.
 */
package com.melrerex.gzmetrolite.http;

/**
 * GzCallBack收到的结果：code见ResponseCode，data为JSON文本
 */
public class APIResult {

    private int code;
    private String message;
    private String data;

    public APIResult() {
    }

    public APIResult(int code) {
        this.code = code;
    }

    public APIResult(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
