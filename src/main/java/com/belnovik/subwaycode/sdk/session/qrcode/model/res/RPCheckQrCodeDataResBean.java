/*
 * Groups payment amounts, display text, QR code values, payment channel details, exit data, error
 * fields, a list of button codes and blacklist data in one mutable object. It extends
 * RPBaseResponse, so whatever that base declares travels with these fields. The members declared
 * here are getters and setters that store and return values unchanged, need no call order, and
 * leave unset fields null.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import com.belnovik.subwaycode.sdk.common.model.RPBaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * If RPBaseResponse is not itself Serializable, its fields are not written to the stream and are
 * rebuilt through its no-argument constructor on reading, so only the fields declared below are
 * sure to round-trip.
 */
public class RPCheckQrCodeDataResBean extends RPBaseResponse implements Serializable {

    private String payAmount; //支付金额
    private String tips; //提示信息
    private String mainText; //主要文案
    /**
     * Kept apart from payAmount; neither setter touches the other field, so the two amounts can
     * differ.
     */
    private String qrCodeAmount; //二维码的支付金额
    /**
     * qrCodeTime and qrCodeLength are both text, so combining them requires the caller to parse
     * both; this class does no arithmetic on them.
     */
    private String qrCodeTime; //二维码生成时间的时间戳
    private String qrCodeNub; //二维码展示的数字
    private String qrCodeLength; //二维码时长
    private String payChannelInfo; //支付渠道的详细信息

    private String payChannelID; //支付渠道ID
    private String payChannelType; //支付渠道的类型
    private String jdPaymentID; //交易id
    private String entryStation; //进站站点
    private String exitStation; //出站站点
    private String exitDate; //出站时间
    private String exitHashValue; //出站哈希值
    /**
     * errorCode and icbcFailReason are set independently; filling one neither clears nor fills the
     * other.
     */
    private String errorCode;
    private String icbcFailReason;
    /**
     * The getter returns the very reference the setter received, so edits through either side show
     * in both, and a list that was never set stays null rather than becoming empty.
     */
    private List<Integer> buttons;

    /**
     * No link is enforced between blackListStatus and blackChangeReason; setting a status neither
     * requires nor resets a reason.
     */
    private String blackListStatus; //黑名单状态
    private String blackChangeReason; //状态变更原因
    private String cardNum; //卡号


    public String getBlackChangeReason() {
        return blackChangeReason;
    }

    public String getBlackListStatus() {
        return blackListStatus;
    }

    public List<Integer> getButtons() {
        return buttons;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getExitDate() {
        return exitDate;
    }

    public String getExitHashValue() {
        return exitHashValue;
    }

    public String getExitStation() {
        return exitStation;
    }

    public String getJdPaymentID() {
        return jdPaymentID;
    }

    public String getEntryStation() {
        return entryStation;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getIcbcFailReason() {
        return icbcFailReason;
    }

    public String getMainText() {
        return mainText;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayChannelID() {
        return payChannelID;
    }

    public String getPayChannelInfo() {
        return payChannelInfo;
    }

    public String getPayChannelType() {
        return payChannelType;
    }

    public String getQrCodeAmount() {
        return qrCodeAmount;
    }

    public String getQrCodeLength() {
        return qrCodeLength;
    }

    public String getQrCodeNub() {
        return qrCodeNub;
    }

    public String getQrCodeTime() {
        return qrCodeTime;
    }

    public String getTips() {
        return tips;
    }

    public void setBlackChangeReason(String blackChangeReason) {
        this.blackChangeReason = blackChangeReason;
    }

    public void setBlackListStatus(String blackListStatus) {
        this.blackListStatus = blackListStatus;
    }

    public void setButtons(List<Integer> buttons) {
        this.buttons = buttons;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setExitDate(String exitDate) {
        this.exitDate = exitDate;
    }

    public void setExitHashValue(String exitHashValue) {
        this.exitHashValue = exitHashValue;
    }

    public void setExitStation(String exitStation) {
        this.exitStation = exitStation;
    }

    public void setJdPaymentID(String jdPaymentID) {
        this.jdPaymentID = jdPaymentID;
    }

    public void setEntryStation(String entryStation) {
        this.entryStation = entryStation;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setIcbcFailReason(String icbcFailReason) {
        this.icbcFailReason = icbcFailReason;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayChannelID(String payChannelID) {
        this.payChannelID = payChannelID;
    }

    public void setPayChannelInfo(String payChannelInfo) {
        this.payChannelInfo = payChannelInfo;
    }

    public void setPayChannelType(String payChannelType) {
        this.payChannelType = payChannelType;
    }

    public void setQrCodeAmount(String qrCodeAmount) {
        this.qrCodeAmount = qrCodeAmount;
    }

    public void setQrCodeLength(String qrCodeLength) {
        this.qrCodeLength = qrCodeLength;
    }

    public void setQrCodeNub(String qrCodeNub) {
        this.qrCodeNub = qrCodeNub;
    }

    public void setQrCodeTime(String qrCodeTime) {
        this.qrCodeTime = qrCodeTime;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }


}
