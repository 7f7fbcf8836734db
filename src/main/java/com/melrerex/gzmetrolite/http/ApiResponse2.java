/*
 * Raw server reply filled by the HTTP layer. Callers compare code with "OK" exactly, so any other
 * value, including null, counts as failure. sign can be read but not set from outside.
 */
package com.melrerex.gzmetrolite.http;

/**
 * 接口应答：code为"OK"时成功，data为业务数据的JSON文本
 */
public class ApiResponse2 {

    private String code;
    private String msg;
    private String data;
    private String sign;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSign() {
        return sign;
    }
}
