/*
 * Holds one matched trip with its payment and refund state as twenty fields, each behind a getter
 * and setter that pass the value straight through. Most values are Strings, but refundTotalAmount
 * and refundStatus are Integer, so they can be null and need a null check before unboxing.
 * Instances are mutable, share nothing and need no particular call order.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import java.io.Serializable;

public class RPGetMatchedRecordResBean implements Serializable {

    private String paymentId;
    /**
     * transAmount and transTotalAmount are stored separately; this class never checks that the
     * per-payment amount is no larger than the order total.
     */
    private String transAmount; //本次支付金额
    private String transTotalAmount; //订单总金额
    private String ticketType;
    private String productType;
    private String entryMillis;
    private String exitMillis;
    private String startStation;
    private String endStation;
    /**
     * An Integer, while the other amounts here are Strings, so comparing it with transAmount means
     * parsing the String side; assigning a null value to an int throws NullPointerException.
     */
    private Integer refundTotalAmount;
    /**
     * Also boxed: an absent value stays null rather than defaulting to 0, so null and 0 can be
     * told apart.
     */
    private Integer refundStatus;
    private String payChannelType;
    /**
     * Spelled payChannelId here but payChannelID in RPCheckQrCodeDataResBean and
     * RPQuerySignResultResBean, so code that maps values by name must use this exact spelling.
     */
    private String payChannelId;
    private String checkResultCode;
    private String travelStatus;
    private String paymentStatus;
    private String actualPrice;
    private String excessFare;
    /**
     * Text rather than a date type, so no format is enforced.
     */
    private String refundAt;
    private String exitHashValue;

    public String getActualPrice() {
        return actualPrice;
    }

    public String getCheckResultCode() {
        return checkResultCode;
    }

    public String getEndStation() {
        return endStation;
    }

    public String getEntryMillis() {
        return entryMillis;
    }

    public String getExcessFare() {
        return excessFare;
    }

    public String getExitHashValue() {
        return exitHashValue;
    }

    public String getExitMillis() {
        return exitMillis;
    }

    public String getPayChannelId() {
        return payChannelId;
    }

    public String getPayChannelType() {
        return payChannelType;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getProductType() {
        return productType;
    }

    public String getRefundAt() {
        return refundAt;
    }

    /**
     * Returns the boxed value as is; writing int s = getRefundStatus() throws NullPointerException
     * when the field was never set.
     */
    public Integer getRefundStatus() {
        return refundStatus;
    }

    public Integer getRefundTotalAmount() {
        return refundTotalAmount;
    }

    public String getStartStation() {
        return startStation;
    }

    public String getTicketType() {
        return ticketType;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public String getTransTotalAmount() {
        return transTotalAmount;
    }

    public String getTravelStatus() {
        return travelStatus;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setCheckResultCode(String checkResultCode) {
        this.checkResultCode = checkResultCode;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public void setEntryMillis(String entryMillis) {
        this.entryMillis = entryMillis;
    }

    public void setExcessFare(String excessFare) {
        this.excessFare = excessFare;
    }

    public void setExitHashValue(String exitHashValue) {
        this.exitHashValue = exitHashValue;
    }

    public void setExitMillis(String exitMillis) {
        this.exitMillis = exitMillis;
    }

    public void setPayChannelId(String payChannelId) {
        this.payChannelId = payChannelId;
    }

    public void setPayChannelType(String payChannelType) {
        this.payChannelType = payChannelType;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRefundAt(String refundAt) {
        this.refundAt = refundAt;
    }

    public void setRefundStatus(Integer refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundTotalAmount(Integer refundTotalAmount) {
        this.refundTotalAmount = refundTotalAmount;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public void setTransTotalAmount(String transTotalAmount) {
        this.transTotalAmount = transTotalAmount;
    }

    public void setTravelStatus(String travelStatus) {
        this.travelStatus = travelStatus;
    }
}
