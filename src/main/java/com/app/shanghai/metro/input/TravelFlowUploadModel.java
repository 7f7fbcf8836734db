/*
 * Holds one gate transaction record as plain strings to be uploaded, with every value, including
 * amounts and counts, kept as text, so nothing is parsed or validated here. Fields are public and
 * also exposed through getter/setter pairs, so callers may use either path, and neither converts
 * anything. toString renders the values for logging.
 */
package com.app.shanghai.metro.input;

/**
 * There is no declared constructor and no field is final, so an instance starts with every value
 * null until something sets it.
 */
public class TravelFlowUploadModel {
    public String serialNo; // 流水号
    public String mark;      // 进出站标识  I:进站，O,出站
    public String gateNumber;   // 闸机编号
    public String dealTime;   //  交易时间
    /**
     * Amounts stay strings, so any arithmetic needs a parse by the caller, and a null or empty
     * value passes through untouched.
     */
    public String payAmount;   // 支付金额
    public String monthAmount;   // 月额度
    /**
     * Like the other counters it is text, so a count of 3 is stored as the string "3".
     */
    public String monthCount;   // 绑卡唯一标记后，月累计的乘次
    public String mac;      // md5值
    public String mobile;     // 赠乘手机号（是哪个用户赠送给别的用户乘次）
    public String stationName;     // 站名
    public String cardType;    //交通卡类型
    public String remark1;


    public String getCardType() {
        return cardType;
    }


    public String getDealTime() {
        return dealTime;
    }

    public String getGateNumber() {
        return gateNumber;
    }

    public String getMac() {
        return mac;
    }

    public String getMark() {
        return mark;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMonthAmount() {
        return monthAmount;
    }

    public String getMonthCount() {
        return monthCount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getRemark1() {
        return remark1;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getStationName() {
        return stationName;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }


    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public void setGateNumber(String gateNumber) {
        this.gateNumber = gateNumber;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMonthAmount(String monthAmount) {
        this.monthAmount = monthAmount;
    }

    public void setMonthCount(String monthCount) {
        this.monthCount = monthCount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so null fields print as the word null. remark1 is left
        // out of the output even though it has a getter and a setter.
        return "TravelFlowUploadModel{" +
                "serialNo='" + serialNo + '\'' +
                ", mark='" + mark + '\'' +
                ", gateNumber='" + gateNumber + '\'' +
                ", dealTime='" + dealTime + '\'' +
                ", payAmount='" + payAmount + '\'' +
                ", monthAmount='" + monthAmount + '\'' +
                ", monthCount='" + monthCount + '\'' +
                ", mac='" + mac + '\'' +
                ", mobile='" + mobile + '\'' +
                ", stationName='" + stationName + '\'' +
                ", cardType='" + cardType + '\'' +
                '}';
    }
}
