/*
 * Wraps one AppInvoiceApply as the request body field.
 */
package com.app.shanghai.metro.input;

public class InvoiceApplyinvoicePostReq {
    public AppInvoiceApply _requestBody;
}
