/*
 * The trade description is filled entirely through the one constructor; because a constructor is
 * declared there is no no-argument one, so every caller must pass all eight values in order, while
 * the fields stay public and can still be changed afterwards.
 */
package com.app.shanghai.metro.input;

/**
 * Trade to create for a metro pay recharge: pay channel ("ALPY"), order type ("BALA_RECHAR",
 * "PLED_RECHAR"), metro pay type ("METRO_PAY"), four optional texts the callers leave empty, and
 * the amount (or the chosen amount's config id).
 */
public class TMetroPayTradeInfoModel {
    public String payChannel;
    public String orderType;
    public String metropayType;
    public String orderTitle;
    public String orderDesc;
    public String stationId;
    public String deviceId;
    public String amount;

    /**
     * Arguments map one to one, in declaration order, onto the fields of the same name; nothing is
     * checked, trimmed or defaulted, so a null argument leaves a null field.
     */
    public TMetroPayTradeInfoModel(String payChannel, String orderType, String metropayType, String orderTitle,
                                   String orderDesc, String stationId, String deviceId, String amount) {
        this.payChannel = payChannel;
        this.orderType = orderType;
        this.metropayType = metropayType;
        this.orderTitle = orderTitle;
        this.orderDesc = orderDesc;
        this.stationId = stationId;
        this.deviceId = deviceId;
        this.amount = amount;
    }
}
