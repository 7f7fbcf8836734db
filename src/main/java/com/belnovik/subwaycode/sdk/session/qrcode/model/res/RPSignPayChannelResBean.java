/*
 * Carries the values returned for signing a payment channel: an order number, channel type,
 * version, merchant, user id, token and an int jdSign, each with a plain getter and setter.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import java.io.Serializable;

public class RPSignPayChannelResBean implements Serializable {
    private String orderNum;
    private String payChannelType;
    private String jdVersion;
    private String merchant;
    private String userId;
    /**
     * Kept as plain text in the object and written by Java serialization along with every other
     * field.
     */
    private String token;
    /**
     * A primitive int, so it reads 0 when never set and can never be null; an absent value cannot
     * be distinguished from an explicit 0.
     */
    private int jdSign;

    public int getJdSign() {
        return jdSign;
    }

    public String getJdVersion() {
        return jdVersion;
    }

    public String getMerchant() {
        return merchant;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPayChannelType() {
        return payChannelType;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setJdSign(int jdSign) {
        this.jdSign = jdSign;
    }

    public void setJdVersion(String jdVersion) {
        this.jdVersion = jdVersion;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPayChannelType(String payChannelType) {
        this.payChannelType = payChannelType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
