/*
 * Carries an authorization result as five Strings: error code, error message, status code, auth
 * code and extra data, each stored and returned unchanged. No field is derived from another, so
 * authCode and errorCode can both be set at once, and callers decide which takes precedence.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import java.io.Serializable;

public class RPUnionPayCloudAuthBean implements Serializable {
    private String errorCode;
    private String errorMsg;
    private String statusCode;
    private String authCode;
    /**
     * Opaque text; no structure is parsed from it here.
     */
    private String extraData;

    public String getAuthCode() {
        return authCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
