/*
 * Looks up a day-ticket config by its code and type.
 */
package com.app.shanghai.metro.input;

public class DayticketGetconfigdetailPostReq {
    public String code;
    public String type;
}
