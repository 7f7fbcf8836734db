/*
 * Chooses one invoice title by its id string.
 */
package com.app.shanghai.metro.input;

public class InvoiceQueryinvoicetitledetailGetReq {
    public String id;
}
