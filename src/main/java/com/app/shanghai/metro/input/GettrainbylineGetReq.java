/*
 * Carries a single lineNo string.
 */
package com.app.shanghai.metro.input;

public class GettrainbylineGetReq {
    public String lineNo;
}
