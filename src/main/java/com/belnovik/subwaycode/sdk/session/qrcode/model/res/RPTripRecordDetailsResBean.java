/*
 * Holds the full detail of one trip record: payment time and id, ticket and actual prices,
 * purchase amount and count, stations, entry and exit times with their addition hash values,
 * ticket, travel and payment status, check result, channel, exit mode, card number and a list of
 * Discount entries. Apart from the nested Discount type, every member is a getter or setter that
 * stores and returns values unchanged. Discount is itself Serializable, which lets its ArrayList
 * be written by Java serialization together with the outer record.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import java.io.Serializable;
import java.util.ArrayList;

public class RPTripRecordDetailsResBean implements Serializable {

    private String paymentAt; //出站支付时间
    private String paymentId; //支付ID
    /**
     * ticketPrice and actualPrice are kept separately. Neither is derived from the other or from
     * the discount list, so any gap between them is never checked against the sum of
     * discountAmount values.
     */
    private String ticketPrice; //票面金额
    private String actualPrice; //实收金额
    /**
     * exitTicketAmount and exitTicketNumber are both Strings, so any per-ticket figure needs the
     * caller to parse both and guard against a count of 0 or an unparseable value.
     */
    private String exitTicketAmount; //购票金额
    private String exitTicketNumber; //购票数量
    private String productType; //产品类型
    private String startStation; //起始站点
    private String endStation; //结束站点
    private String entryMillis; //入站时间
    private String entryAdditionHashValue; //入站附加域
    private String exitMillis; //出站时间
    private String exitAdditionHashValue; //出站附加域
    private String ticketStatus; //票卡状态
    private String travelStatus; //行程状态
    private String paymentStatus; //支付状态
    private String checkResultCode; //校验结果码
    private String payChannelType; //支付渠道类型
    private String payChannelId; //支付渠道
    /**
     * Opaque text; no set of allowed values is enforced here.
     */
    private String exitMode; //出站模式
    private String cardNum; //卡号
    /**
     * Typed as ArrayList rather than List, so the setter accepts only an ArrayList. The getter
     * hands back the stored reference, so edits to the returned list change this record, and a
     * list that was never set stays null.
     */
    private ArrayList<Discount> discountDetailsRecordList;

    public String getActualPrice() {
        return actualPrice;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCheckResultCode() {
        return checkResultCode;
    }

    public ArrayList<Discount> getDiscountDetailsRecordList() {
        return discountDetailsRecordList;
    }

    public String getEndStation() {
        return endStation;
    }

    public String getEntryAdditionHashValue() {
        return entryAdditionHashValue;
    }

    public String getEntryMillis() {
        return entryMillis;
    }

    public String getExitAdditionHashValue() {
        return exitAdditionHashValue;
    }

    public String getExitMillis() {
        return exitMillis;
    }

    public String getExitMode() {
        return exitMode;
    }

    public String getExitTicketAmount() {
        return exitTicketAmount;
    }

    public String getExitTicketNumber() {
        return exitTicketNumber;
    }

    public String getPayChannelId() {
        return payChannelId;
    }

    public String getPayChannelType() {
        return payChannelType;
    }

    public String getPaymentAt() {
        return paymentAt;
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

    public String getStartStation() {
        return startStation;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public String getTravelStatus() {
        return travelStatus;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCheckResultCode(String checkResultCode) {
        this.checkResultCode = checkResultCode;
    }

    /**
     * Keeps the caller's list by reference without copying, so later changes the caller makes are
     * visible through getDiscountDetailsRecordList.
     */
    public void setDiscountDetailsRecordList(ArrayList<Discount> discountDetailsRecordList) {
        this.discountDetailsRecordList = discountDetailsRecordList;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public void setEntryAdditionHashValue(String entryAdditionHashValue) {
        this.entryAdditionHashValue = entryAdditionHashValue;
    }

    public void setEntryMillis(String entryMillis) {
        this.entryMillis = entryMillis;
    }

    public void setExitAdditionHashValue(String exitAdditionHashValue) {
        this.exitAdditionHashValue = exitAdditionHashValue;
    }

    public void setExitMillis(String exitMillis) {
        this.exitMillis = exitMillis;
    }

    public void setExitMode(String exitMode) {
        this.exitMode = exitMode;
    }

    public void setExitTicketAmount(String exitTicketAmount) {
        this.exitTicketAmount = exitTicketAmount;
    }

    public void setExitTicketNumber(String exitTicketNumber) {
        this.exitTicketNumber = exitTicketNumber;
    }

    public void setPayChannelId(String payChannelId) {
        this.payChannelId = payChannelId;
    }

    public void setPayChannelType(String payChannelType) {
        this.payChannelType = payChannelType;
    }

    public void setPaymentAt(String paymentAt) {
        this.paymentAt = paymentAt;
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

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public void setTravelStatus(String travelStatus) {
        this.travelStatus = travelStatus;
    }

    /**
     * Being static, it holds no reference to an enclosing record, so serializing a Discount does
     * not pull in the outer object. Each entry pairs a discount way with an amount, both as text.
     */
    public static class Discount implements Serializable {
        private String discountWay; //优惠方式
        /**
         * Text, so summing entries requires parsing each one, and the caller must handle null or
         * empty values.
         */
        private String discountAmount; //优惠金额

        public String getDiscountAmount() {
            return discountAmount;
        }

        public String getDiscountWay() {
            return discountWay;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setDiscountWay(String discountWay) {
            this.discountWay = discountWay;
        }
    }
}
