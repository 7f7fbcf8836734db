/*
 * Carries a single title string.
 */
package com.app.shanghai.metro.input;

public class InvoiceQueryinvoicetitlelistGetReq {
    public String title;
}
