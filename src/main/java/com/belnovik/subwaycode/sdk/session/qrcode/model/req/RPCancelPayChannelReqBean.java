/*
 * Groups four String request values behind getter and setter pairs. The default no-argument
 * constructor leaves every field null until it is set.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.req;

public class RPCancelPayChannelReqBean {

    private String businessType;

    private String industryNo;

    private String cityNo;

    /**
     * Kept as a String, so it is stored as-is with no numeric parsing or range check.
     */
    private String payChannelId;

    public String getBusinessType() {
        return businessType;
    }

    public String getCityNo() {
        return cityNo;
    }

    public String getIndustryNo() {
        return industryNo;
    }

    public String getPayChannelId() {
        return payChannelId;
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

    public void setPayChannelId(String payChannelId) {
        this.payChannelId = payChannelId;
    }
}
