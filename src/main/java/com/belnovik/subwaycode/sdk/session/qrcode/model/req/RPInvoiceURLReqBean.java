/*
 * Stores four String request values, each read and written through its own accessor pair. The
 * class declares no constructor, so all fields begin as null.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.req;

public class RPInvoiceURLReqBean {

    private String businessType;

    private String cityNo;

    private String industryNo;

    /**
     * A free-form String; no set of allowed values is enforced here.
     */
    private String addressType;

    public String getAddressType() {
        return addressType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCityNo() {
        return cityNo;
    }

    public String getIndustryNo() {
        return industryNo;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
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
}
