/*
 * Holds four String request values with getters and setters only. Its fields and accessors match
 * those of the affirm-repayment request class, but the two are separate types with no shared
 * supertype.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.req;

public class RPUnionPayCloudRepaymentReqBean {

    private String businessType;

    private String cityNo;

    private String industryNo;

    /**
     * Kept unchanged as given; nothing here checks its length or content.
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
