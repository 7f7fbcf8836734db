/*
 * Base of the server answer beans. Callers compare errCode with SUCCESS by equals, so a null
 * errCode never counts as success.
 */
package com.app.shanghai.metro.base;

import java.io.Serializable;

/**
 * Common head of every metro server answer: errCode "9999" means success, any other code is a
 * failure described by errMsg.
 */
public class BaseResponse2 implements Serializable {

    /**
     * Kept as a string, so the comparison is textual, never numeric.
     */
    public static final String SUCCESS = "9999";

    public String errCode;
    public String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
