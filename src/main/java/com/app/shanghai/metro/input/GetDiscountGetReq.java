/*
 * All eight filters are strings, the coordinates and distance included, and each stays null until
 * it is set.
 */
package com.app.shanghai.metro.input;

public class GetDiscountGetReq {
    public String stationId;
    public String lineId;
    public String itemId;
    public String tradeType;
    public String name;
    public String longitude;
    public String latitude;
    public String distance;
}
