/*
 * Chooses the travel flows by a single invoiceId string.
 */
package com.app.shanghai.metro.input;

public class InvoiceQuerytravelflowlistbyinvoiceidGetReq {
    public String invoiceId;
}
