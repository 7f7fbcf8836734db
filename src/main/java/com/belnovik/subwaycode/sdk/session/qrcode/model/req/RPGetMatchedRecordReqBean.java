/*
 * Carries four String request values through plain getter and setter pairs, with every field null
 * until its setter is called.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.req;

public class RPGetMatchedRecordReqBean {

    private String businessType;

    private String cityNo;

    private String industryNo;

    /**
     * Held as a String rather than a number, so nothing here parses it or rejects non-numeric
     * text; any reader must do that itself.
     */
    private String offset;

    public String getBusinessType() {
        return businessType;
    }

    public String getCityNo() {
        return cityNo;
    }

    public String getIndustryNo() {
        return industryNo;
    }

    public String getOffset() {
        return offset;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public void setIndustryNo(String industryNo) {
        this.industryNo = industryNo;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }
}
