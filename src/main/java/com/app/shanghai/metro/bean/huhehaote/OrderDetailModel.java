/*
 * Detail of one order as the server sends it. Every value, times and money included, is a String,
 * so callers parse amounts and times themselves and handle nulls.
 */
package com.app.shanghai.metro.bean.huhehaote;

import java.io.Serializable;

public class OrderDetailModel implements Serializable {
    public String ORDER_STATE;
    public String IN_TRADE_TIME;
    public String OUT_TRADE_TIME;
    public String PAY_STATE;
    public String RE_TICKET_PRICE;
    public String REFUND_TIME;
    public String PAY_MONEY;
    public String FINE_PRICE;
    public String ORI_STATION;
    public String DES_STATION;
    public String TICK_PRICE;
    public String DISCOUNTABLE_AMOUNT;
    public String PAY_TYPE;
    public String ORDER_TIME;
}
