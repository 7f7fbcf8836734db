/*
 * Carries four String request values behind plain accessors. Fields start as null and keep
 * whatever reference their setter last received.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.req;

public class RPUnionPayCloudRealNameReqBean {

    private String businessType;

    private String cityNo;

    /**
     * Stored as a plain String, with no length or format rule applied here and no link to the
     * other three fields.
     */
    private String code;

    private String industryNo;

    public String getBusinessType() {
        return businessType;
    }

    public String getCityNo() {
        return cityNo;
    }

    public String getCode() {
        return code;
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

    public void setCode(String code) {
        this.code = code;
    }

    public void setIndustryNo(String industryNo) {
        this.industryNo = industryNo;
    }
}
