/*
 * Chooses one invoice application by its applyId.
 */
package com.app.shanghai.metro.input;

public class InvoiceQueryinvoicebyapplyidGetReq {
    public String applyId;
}
