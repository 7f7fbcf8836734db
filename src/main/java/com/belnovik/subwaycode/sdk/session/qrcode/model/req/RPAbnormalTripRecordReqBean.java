/*
 * Holds five String request values in private fields. Each field has a plain getter and setter
 * with no validation, conversion or cross-field checks, so the object is filled one field at a
 * time before use.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.req;

public class RPAbnormalTripRecordReqBean {

    private String businessType;

    private String cityNo;

    private String industryNo;

    private String monthID;

    /**
     * Like every field here, this stays null until its setter runs, so a getter called before that
     * returns null.
     */
    private String cardNum;

    public String getBusinessType() {
        return businessType;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCityNo() {
        return cityNo;
    }

    public String getIndustryNo() {
        return industryNo;
    }

    public String getMonthID() {
        return monthID;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public void setIndustryNo(String industryNo) {
        this.industryNo = industryNo;
    }

    public void setMonthID(String monthID) {
        this.monthID = monthID;
    }
}
