/*
 * A lastFlowId string plus an int pageSize, which is 0 when unset.
 */
package com.app.shanghai.metro.input;

public class InvoiceQueryorderlistGetReq {
    public String lastFlowId;
    public int pageSize;
}
