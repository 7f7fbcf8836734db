/*
 * Example: an amount of "350" fen shows as 3.50 yuan; all four values stay strings here.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 * One trip of a bill; endTime is "yyyyMMddHHmmss", amount is in fen.
 */
public class BillRsp implements Serializable {
    public String amount;
    public String endTime;
    public String endStation;
    public String startStation;
}
