/*
 * Serializable holder of tracking values attached to an ad. The values are private and reached
 * only through plain getter/setter pairs that neither convert nor check anything.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 * 埋点
 */
public class BuryingPointModel implements Serializable {

    /**
     * Upper-case names such as SPID and CAID give accessor names getSPID/setSPID and
     * getCAID/setCAID.
     */
    private String SPID;
    private String impUrl;
    private String media;
    private String CAID;
    private String clickUrl;
    private String type;
    /**
     * Every field is a string that starts null. bannerType and type are separate values.
     */
    private String bannerType;


    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getCAID() {
        return CAID;
    }

    public void setCAID(String CAID) {
        this.CAID = CAID;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getImpUrl() {
        return impUrl;
    }

    public void setImpUrl(String impUrl) {
        this.impUrl = impUrl;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getSPID() {
        return SPID;
    }

    public void setSPID(String SPID) {
        this.SPID = SPID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
