/*
 * Generic answer wrapper with public fields; the getters return the fields unchanged.
 */
package com.torderix.tjsdk.entity;

/**
 * 接口应答：resultCode为"0000"时成功，resultData为业务数据
 */
public class BaseResponseEntity<T> {

    public static final String SUCCESS = "0000";

    public String resultCode;

    public String resultMsg;

    public T resultData;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public T getResultData() {
        return resultData;
    }

    /**
     * SUCCESS.equals accepts null, so a missing resultCode gives false.
     */
    public boolean isSuccess() {
        return SUCCESS.equals(resultCode);
    }
}
