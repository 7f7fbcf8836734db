/*
 * Immutable result of initialisation passed to OnGZQRLibListener. appUserId is set only by the
 * three-argument constructor, which UserBindCallback uses on success; error results leave it null.
 */
package com.melrerex.gzmetrolite.bean;

/**
 * GZQRLib.init的结果：code见ResponseCode（10000成功），成功时带乘车码用户号appUserId
 */
public class GZQRLibResult {

    private int code;
    private String message;
    private String appUserId;

    public GZQRLibResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public GZQRLibResult(int code, String message, String appUserId) {
        this.code = code;
        this.message = message;
        this.appUserId = appUserId;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAppUserId() {
        return appUserId;
    }
}
