/*
 * Holds four String values with a getter and setter for each. Unlike most request classes in this
 * package, it has no businessType, cityNo or industryNo fields.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.req;

public class RPUnionPayCloudSignParamsReqBean {

    private String mac;

    private String ts;

    /**
     * Stored as the String given; nothing here parses or checks it.
     */
    private String userID;

    private String payChannelType;

    public String getMac() {
        return mac;
    }

    public String getPayChannelType() {
        return payChannelType;
    }

    public String getTs() {
        return ts;
    }

    public String getUserID() {
        return userID;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPayChannelType(String payChannelType) {
        this.payChannelType = payChannelType;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
