/*
 * A single boolean, which is false unless it is set.
 */
package com.app.shanghai.metro.input;

public class InvoiceSelectticketresultPostReq {
    public boolean selected;
}
