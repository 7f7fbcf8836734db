/*
 * A lastApplyId string plus an int pageSize, which is 0 when unset.
 */
package com.app.shanghai.metro.input;

public class InvoiceQueryinvoiceapplylistGetReq {
    public String lastApplyId;
    public int pageSize;
}
