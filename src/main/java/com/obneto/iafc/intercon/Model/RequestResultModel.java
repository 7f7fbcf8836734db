/*
 * A plain serializable holder for one request's result, with public fields and matching accessors.
 * Setting a field directly or through its setter has the same effect. A fresh instance has 0 for
 * both int fields and null for message and data.
 */
package com.obneto.iafc.intercon.Model;

import java.io.Serializable;

/**
 * Result of one request to the interconnection service: the HTTP status (0 when no request was
 * made), the service's code (1000 is success) and message, and its data as JSON text.
 */
public class RequestResultModel implements Serializable {
    public int httpResponseCode;
    /**
     * code is separate from httpResponseCode, and each is read through its own getter.
     */
    public int code;
    public String message;
    /**
     * The data is kept as unparsed text, and parsing it is left to the caller.
     */
    public String data;

    public int getHttpResponseCode() {
        return httpResponseCode;
    }

    public void setHttpResponseCode(int httpResponseCode) {
        this.httpResponseCode = httpResponseCode;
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
