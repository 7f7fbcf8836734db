/*
 * Carries four String request values, each reached only through its own getter and setter. Nothing
 * here checks, trims or formats them, so any value, null included, is kept exactly as given.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.req;

public class RPAffirmRepaymentResultReqBean {

    private String businessType;

    private String cityNo;

    private String industryNo;

    /**
     * The setter stores the reference as passed, and calling it again replaces the earlier value.
     */
    private String exitHashValue;

    public String getBusinessType() {
        return businessType;
    }

    public String getCityNo() {
        return cityNo;
    }

    public String getExitHashValue() {
        return exitHashValue;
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

    public void setExitHashValue(String exitHashValue) {
        this.exitHashValue = exitHashValue;
    }

    public void setIndustryNo(String industryNo) {
        this.industryNo = industryNo;
    }
}
