/*
 * Holds the apply id and an email address, both as strings.
 */
package com.app.shanghai.metro.input;

public class InvoiceInvoicesendemailGetReq {
    public String applyId;
    public String email;
}
