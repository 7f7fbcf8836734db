/*
 * Holds six String request values behind getter and setter pairs with no validation or conversion.
 * Every field is null until its setter runs and then keeps exactly the reference last passed in.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.req;

public class RPSignPayChannelReqBean {

    private String businessType;

    /**
     * A general String field; its accessors store and return it unchanged, and nothing ties it to
     * the other fields.
     */
    private String code;

    private String industryNo;

    private String cityNo;

    private String payChannelType;

    private String systemType;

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

    public String getPayChannelType() {
        return payChannelType;
    }

    public String getSystemType() {
        return systemType;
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

    public void setPayChannelType(String payChannelType) {
        this.payChannelType = payChannelType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }
}
