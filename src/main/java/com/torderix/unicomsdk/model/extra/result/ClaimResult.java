/*
 * Plain holder for a ticket claim's number, status and message, filled and read through setters
 * and getters; all fields start null and no value is checked.
 */
package com.torderix.unicomsdk.model.extra.result;

/**
 * 车票领取结果
 */
public class ClaimResult {
    private String ticketNo;
    private String status;
    private String message;

    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
