/*
 * Holds six String values through getter and setter pairs. Unlike most request classes in this
 * package, it uses cityCode and industryCode instead of cityNo and industryNo and has no
 * businessType field, so code copying values between them must map the names itself.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.req;

public class RPQrCodeSignReqBean {

    private String cityCode;

    private String industryCode;

    private String serviceCode;

    private String signatureType;

    private String userCase;

    /**
     * Stored as the String given, with no key parsing or format check here.
     */
    private String userPublicKey;

    public String getCityCode() {
        return cityCode;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getSignatureType() {
        return signatureType;
    }

    public String getUserCase() {
        return userCase;
    }

    public String getUserPublicKey() {
        return userPublicKey;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setSignatureType(String signatureType) {
        this.signatureType = signatureType;
    }

    public void setUserCase(String userCase) {
        this.userCase = userCase;
    }

    public void setUserPublicKey(String userPublicKey) {
        this.userPublicKey = userPublicKey;
    }
}
