/*
 * Carries a single authCode string.
 */
package com.app.shanghai.metro.input;

public class InvoiceAlipayauthGetReq {
    public String authCode;
}
