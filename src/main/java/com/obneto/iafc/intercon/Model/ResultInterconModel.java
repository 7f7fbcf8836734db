/*
 * A code and message pair set through the constructor. code is a String, so compare it with
 * equals, not ==. The fields are public and not final, so they can still be reassigned.
 */
package com.obneto.iafc.intercon.Model;

import java.io.Serializable;

/**
 * Outcome of an interconnection step such as signing a pay channel: a code ("1000" is success)
 * and a message to show.
 */
public class ResultInterconModel implements Serializable {
    public String code;
    public String message;

    public ResultInterconModel(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
