/*
 * Carries one trip record and its supplement-payment details as fifteen String fields, each
 * reached through a plain getter and setter with no validation or conversion. Instances are
 * mutable and share no state. A field that was never set reads back as null, and the setters may
 * be called in any order.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import java.io.Serializable;

/**
 * Implements Serializable without a declared serialVersionUID, so Java derives the stream
 * identifier from the class shape. Adding, removing or retyping a field therefore makes earlier
 * serialized instances fail to deserialize.
 */
public class RPAbnormalTripRecordResBean implements Serializable {

    private String checkResultCode; //校验结果
    private String ticketStatus; //票卡状态
    private String ticketType; //票卡类型
    private String productType; //产品类型
    /**
     * The time fields are Strings, not numbers, so nothing here checks that they parse, or that
     * entryMillis comes before exitMillis; callers that compare them must parse them first.
     */
    private String entryMillis; //进站时间
    private String exitMillis; //出站时间
    private String startStation; //进站站点
    private String endStation; //出站站点
    private String lineID; //线路
    /**
     * Amounts are kept as text exactly as supplied, with no unit, scale or sign rule enforced, so
     * null and an empty string are both possible and remain distinct.
     */
    private String tranAmount; //交易金额
    /**
     * Stored and returned verbatim; nothing checks that it is a well-formed URL.
     */
    private String supplyUrl; //补缴链接
    private String supplementTicketType; //补缴票类型
    private String estimatedSupplementAmount; //估算补缴金额
    /**
     * Independent of ticketStatus: each setter writes only its own field, so the two can disagree
     * and neither is derived from the other.
     */
    private String status; //补缴状态
    private String cutOffTimeMillis; //截止时间

    public String getCheckResultCode() {
        return checkResultCode;
    }

    public String getCutOffTimeMillis() {
        return cutOffTimeMillis;
    }

    public String getEndStation() {
        return endStation;
    }

    public String getEntryMillis() {
        return entryMillis;
    }

    public String getEstimatedSupplementAmount() {
        return estimatedSupplementAmount;
    }

    public String getExitMillis() {
        return exitMillis;
    }

    public String getLineID() {
        return lineID;
    }

    public String getProductType() {
        return productType;
    }

    public String getStartStation() {
        return startStation;
    }

    public String getStatus() {
        return status;
    }

    public String getSupplementTicketType() {
        return supplementTicketType;
    }

    public String getSupplyUrl() {
        return supplyUrl;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public String getTicketType() {
        return ticketType;
    }

    public String getTranAmount() {
        return tranAmount;
    }

    public void setCheckResultCode(String checkResultCode) {
        this.checkResultCode = checkResultCode;
    }

    public void setCutOffTimeMillis(String cutOffTimeMillis) {
        this.cutOffTimeMillis = cutOffTimeMillis;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public void setEntryMillis(String entryMillis) {
        this.entryMillis = entryMillis;
    }

    public void setEstimatedSupplementAmount(String estimatedSupplementAmount) {
        this.estimatedSupplementAmount = estimatedSupplementAmount;
    }

    public void setExitMillis(String exitMillis) {
        this.exitMillis = exitMillis;
    }

    public void setLineID(String lineID) {
        this.lineID = lineID;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSupplementTicketType(String supplementTicketType) {
        this.supplementTicketType = supplementTicketType;
    }

    public void setSupplyUrl(String supplyUrl) {
        this.supplyUrl = supplyUrl;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setTranAmount(String tranAmount) {
        this.tranAmount = tranAmount;
    }
}
