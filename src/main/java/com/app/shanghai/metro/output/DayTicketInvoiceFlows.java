/*
 * Mutable record of one invoice flow entry for a day ticket. It holds ids, a name, a status code,
 * two long timestamps and a free-text detail string behind plain getters and setters. It
 * implements Serializable, and every field is a primitive or a String, so it can be written with
 * Java serialization without extra types.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class DayTicketInvoiceFlows implements Serializable {

    /**
     * createTime and modifyTime are primitive longs, so an unset time reads as 0 rather than null,
     * and callers cannot tell a missing time from zero.
     */
    private long createTime;
    private String detail;
    private String invoiceId;
    private String invoiceName;
    private String metropayType;
    private long modifyTime;
    /**
     * Defaults to 0 when never set, and the setter accepts any int without checking a range.
     */
    private int status;
    private String userId;

    public long getCreateTime() {
        return createTime;
    }

    public String getDetail() {
        return detail;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public String getMetropayType() {
        return metropayType;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public void setMetropayType(String metropayType) {
        this.metropayType = metropayType;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
