/*
 * Holds one service entry of a city as Gson-mapped string fields, with @SerializedName binding
 * each Java name to its snake_case JSON key. YXCityInfo also builds an instance by hand, setting
 * only serviceScope and status, when a city arrives without a service list.
 */
package com.torderix.yisdk.yientity;

import com.google.gson.annotations.SerializedName;

public class ServiceListInfo {

    /**
     * Gson reads and writes these fields under the annotated keys, so a Java field can be renamed
     * without changing the JSON, but editing a key changes which JSON property is read.
     */
    @SerializedName(value = "card_desc")
    private String cardDesc;
    @SerializedName(value = "card_id")
    private String cardId;
    @SerializedName(value = "card_name")
    private String cardName;
    @SerializedName(value = "logo_url")
    private String logoUrl;
    @SerializedName(value = "need_register")
    private String needRegister;
    @SerializedName(value = "open_status")
    private String openStatus;
    @SerializedName(value = "service_scope")
    private String serviceScope;
    /**
     * This field has no annotation, so Gson uses the field name status as its JSON key.
     */
    private String status;

    public String getCardDesc() {
        return cardDesc;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getNeedRegister() {
        return needRegister;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public String getServiceScope() {
        return serviceScope;
    }

    public String getStatus() {
        return status;
    }

    public void setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setNeedRegister(String needRegister) {
        this.needRegister = needRegister;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public void setServiceScope(String serviceScope) {
        this.serviceScope = serviceScope;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
