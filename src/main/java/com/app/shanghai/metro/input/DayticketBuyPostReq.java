/*
 * Every field is a String or an int, so the whole object serializes without extra work when it is
 * passed as an extra.
 */
package com.app.shanghai.metro.input;

import java.io.Serializable;

/**
 * Request of dayTicket.buy. The day-ticket detail screen fills it and hands it to the buy screen as
 * a Serializable extra.
 */
public class DayticketBuyPostReq implements Serializable {
    public String configId;
    /**
     * index is an int, so it is 0 when the detail screen does not set it.
     */
    public int index;
    public String imgUrl;
    public String metroPayType;
    public String type;
    public String name;
    public String depict;
}
