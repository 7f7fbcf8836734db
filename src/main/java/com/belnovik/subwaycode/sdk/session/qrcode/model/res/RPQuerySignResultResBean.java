/*
 * Pairs a payment channel id with its sign status. Both are Strings returned exactly as set, so
 * each reads null until its setter is called.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import java.io.Serializable;

public class RPQuerySignResultResBean implements Serializable {
    private String payChannelID; //支付渠道ID
    private String signStatus; //签约状态

    public String getPayChannelID() {
        return payChannelID;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setPayChannelID(String payChannelID) {
        this.payChannelID = payChannelID;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }
}
