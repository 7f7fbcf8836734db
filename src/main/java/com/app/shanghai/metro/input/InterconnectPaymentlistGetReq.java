/*
 * Carries a single sourceCode string.
 */
package com.app.shanghai.metro.input;

public class InterconnectPaymentlistGetReq {
    public String sourceCode;
}
