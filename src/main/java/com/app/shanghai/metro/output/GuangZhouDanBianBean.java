/*
 * Mutable holder of one record with eleven String fields for status, reason, serial and trade
 * numbers, stations, times and user id, each with a getter and setter. Times and status are
 * Strings, so comparing or sorting them needs parsing first. The snake_case field names carry into
 * the accessor names, such as getBegin_station and getCreate_time, so renaming a field means
 * renaming both of its accessors with it.
 */
package com.app.shanghai.metro.output;

public class GuangZhouDanBianBean {

    /**
     * status is a String here, unlike the int status used in DayTicketInvoiceFlows, so the two
     * cannot be compared directly.
     */
    private String status;
    private String reason;
    private String waterNo;
    private String orderType;
    private String sup_time;
    private String trade_no;
    private String expired_time;
    /**
     * The field is userid in lower case, with accessors getUserid and setUserid, unlike the userId
     * fields elsewhere in this package.
     */
    private String userid;
    private String begin_station;
    private String end_station;
    private String create_time;

    public String getBegin_station() {
        return begin_station;
    }

    public void setBegin_station(String begin_station) {
        this.begin_station = begin_station;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getEnd_station() {
        return end_station;
    }

    public void setEnd_station(String end_station) {
        this.end_station = end_station;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSup_time() {
        return sup_time;
    }

    public void setSup_time(String sup_time) {
        this.sup_time = sup_time;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getWaterNo() {
        return waterNo;
    }

    public void setWaterNo(String waterNo) {
        this.waterNo = waterNo;
    }
}
