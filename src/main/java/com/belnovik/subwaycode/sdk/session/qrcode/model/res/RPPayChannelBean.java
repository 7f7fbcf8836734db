/*
 * Describes one payment channel with a numeric id, English and Chinese names, a type and a status,
 * and serves as the element type of both lists in RPQueryAllPayChannelResBean. It extends
 * RPBaseResponse, so each channel also carries whatever that base declares.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import com.belnovik.subwaycode.sdk.common.model.RPBaseResponse;

import java.io.Serializable;

public class RPPayChannelBean extends RPBaseResponse implements Serializable {

    /**
     * A primitive int, so an id that was never set reads as 0 rather than null, and a real id of 0
     * cannot be told apart from a missing one.
     */
    private int payChannelId; // 支付渠道ID
    private String payChannelNameEN; //支付渠道英文名称
    private String payChannelNameZH; //支付渠道中文名称
    private String payChannelType; //支付渠道的类型
    private String status;

    public int getPayChannelId() {
        return payChannelId;
    }

    public String getPayChannelNameEN() {
        return payChannelNameEN;
    }

    public String getPayChannelNameZH() {
        return payChannelNameZH;
    }

    public String getPayChannelType() {
        return payChannelType;
    }

    public String getStatus() {
        return status;
    }

    public void setPayChannelId(int payChannelId) {
        this.payChannelId = payChannelId;
    }

    public void setPayChannelNameEN(String payChannelNameEN) {
        this.payChannelNameEN = payChannelNameEN;
    }

    public void setPayChannelNameZH(String payChannelNameZH) {
        this.payChannelNameZH = payChannelNameZH;
    }

    public void setPayChannelType(String payChannelType) {
        this.payChannelType = payChannelType;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
