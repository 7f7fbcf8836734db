/*
 * Stores four String request values in private fields, exposed through getter and setter pairs
 * that neither check nor transform them.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.req;

public class RPVerificationTripRecordDetailsReqBean {

    private String businessType;

    private String cityNo;

    /**
     * Named hashValue, not exitHash or exitHashValue as in the other trip and repayment request
     * classes, so its accessors are getHashValue and setHashValue.
     */
    private String hashValue;

    private String industryNo;

    public String getBusinessType() {
        return businessType;
    }

    public String getCityNo() {
        return cityNo;
    }

    public String getHashValue() {
        return hashValue;
    }

    public String getIndustryNo() {
        return industryNo;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    public void setIndustryNo(String industryNo) {
        this.industryNo = industryNo;
    }
}
