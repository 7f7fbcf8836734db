/*
 * Public-field holder of one bill entry with stations, times, fee and statuses, all kept as
 * unparsed Strings, tal_fee included.
 */
package com.app.shanghai.metro.output;

public class GuangZhouBillBean {

    public String sup_expired_time;
    public String sup_status;
    public String trade_no;
    public String begin_station;
    public String end_station;
    public String paydetail;
    public String orderType;
    public String begin_time;
    public String end_time;
    public String paytime;
    public String tal_fee;
    public String apptype;

}
