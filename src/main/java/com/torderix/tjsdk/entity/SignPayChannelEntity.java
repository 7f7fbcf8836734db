/*
 * Carries the parameters for a pay-channel sign request: an int selecting the pay way, plus one
 * string payload and one key-value map, each for a different channel. It is a plain mutable
 * holder, and nothing here checks that payWay matches the payload that is set.
 */
package com.torderix.tjsdk.entity;

import java.util.HashMap;

public class SignPayChannelEntity {
    /**
     * 支付方式
     */
    public int payWay;
    /**
     * 支付宝支付参数
     */
    public String aliPayData;
    /**
     * 微信支付参数
     */
    public HashMap<String, String> wechatData;

    public String getAliPayData() {
        return aliPayData;
    }

    public int getPayWay() {
        return payWay;
    }

    public HashMap<String, String> getWechatData() {
        return wechatData;
    }

    public void setAliPayData(String aliPayData) {
        this.aliPayData = aliPayData;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public void setWechatData(HashMap<String, String> wechatData) {
        this.wechatData = wechatData;
    }
}
