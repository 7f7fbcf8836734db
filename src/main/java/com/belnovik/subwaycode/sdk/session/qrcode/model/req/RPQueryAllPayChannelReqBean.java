/*
 * Holds three String request values, businessType, cityNo and industryNo, each behind a getter and
 * setter. Nothing is validated, and every field is null until set.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.req;

public class RPQueryAllPayChannelReqBean {

    private String businessType;

    private String cityNo;

    private String industryNo;

    public String getBusinessType() {
        return businessType;
    }

    public String getCityNo() {
        return cityNo;
    }

    public String getIndustryNo() {
        return industryNo;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * Replaces the stored cityNo with the given reference.
     */
    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public void setIndustryNo(String industryNo) {
        this.industryNo = industryNo;
    }
}
