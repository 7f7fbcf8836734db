/*
 * Identifies a day-ticket record by its code and recordId.
 */
package com.app.shanghai.metro.input;

public class DayticketGetdetailPostReq {
    public String code;
    public String recordId;
}
