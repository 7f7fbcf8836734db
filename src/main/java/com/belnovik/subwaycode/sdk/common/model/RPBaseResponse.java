/*
 * Holds the response envelope returned by a network call: a result code and message, a sub code
 * and message, signing fields and a payload of type T. It is Serializable and is filled through
 * setters. One derived check, macSuccess, reads resCode.
 */
package com.belnovik.subwaycode.sdk.common.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 网络请求返回信息统一基类
 */
public class RPBaseResponse<T> implements Serializable {
    private String resCode;
    private String resMessage;
    private String subCode;
    private String subMessage;
    private String signType;
    private String sign;
    private T resData;

    public String getResCode() {
        return resCode;
    }

    public T getResData() {
        return resData;
    }

    public String getResMessage() {
        return resMessage;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public boolean macSuccess() {
        // Returns false only when resCode equals "A143" exactly; any other code, including a null
        // one, counts as success because TextUtils.equals treats null as unequal to that literal.
        return !TextUtils.equals("A143", resCode);
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public void setResData(T resData) {
        this.resData = resData;
    }

    public void setResMessage(String resMessage) {
        this.resMessage = resMessage;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public void setSubMessage(String subMessage) {
        this.subMessage = subMessage;
    }

    @Override
    public String toString() {
        // Prints only resCode, resMessage and resData under the labels code, msg and data, and
        // leaves out the sub code and message and the signing fields.
        return "BaseResponse{" +
                "code='" + resCode + '\'' +
                ", msg='" + resMessage + '\'' +
                ", data=" + resData +
                '}';
    }

}
