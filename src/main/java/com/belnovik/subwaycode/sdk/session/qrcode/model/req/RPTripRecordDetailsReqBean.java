/*
 * Stores four String request values, each reachable only through its own getter and setter, with
 * nothing checked or derived.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.req;

public class RPTripRecordDetailsReqBean {

    private String businessType;

    private String cityNo;

    private String industryNo;

    /**
     * Named exitHash here, while the repayment request classes use exitHashValue, so the accessors
     * here are getExitHash and setExitHash.
     */
    private String exitHash;

    public String getBusinessType() {
        return businessType;
    }

    public String getCityNo() {
        return cityNo;
    }

    public String getExitHash() {
        return exitHash;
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

    public void setExitHash(String exitHash) {
        this.exitHash = exitHash;
    }

    public void setIndustryNo(String industryNo) {
        this.industryNo = industryNo;
    }
}
