/*
 * Mutable holder for four String request values: each setter overwrites one field and each getter
 * reads it back, with no derived values or checks between fields.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.req;

public class RPChangePayChannelReqBean {

    private String businessType;

    private String industryNo;

    private String cityNo;

    /**
     * Named newPayChannelId rather than payChannelId as in the open and cancel request classes, so
     * callers set it through setNewPayChannelId.
     */
    private String newPayChannelId;

    public String getBusinessType() {
        return businessType;
    }

    public String getCityNo() {
        return cityNo;
    }

    public String getIndustryNo() {
        return industryNo;
    }

    public String getNewPayChannelId() {
        return newPayChannelId;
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

    public void setNewPayChannelId(String newPayChannelId) {
        this.newPayChannelId = newPayChannelId;
    }
}
