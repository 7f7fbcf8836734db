/*
 * Two constructors cover the two kinds of change. One sets only the remind time, the other only
 * the name, description and location, and the fields it does not set stay null.
 */
package com.app.shanghai.metro.input;

/**
 * Change of a collection: its id and flag ("01" home, "02" company, "03" a remembered route) with
 * either the new remind time or the new name, description and "longitude,latitude" location.
 */
public class CollectModReq {
    public String collectId;
    public String collectFlag;
    public String remindTime;
    public String collectName;
    public String collectDesc;
    public String location;

    /**
     * Used to change the remind time; the name, description and location stay null.
     */
    public CollectModReq(String collectId, String collectFlag, String remindTime) {
        this.collectId = collectId;
        this.collectFlag = collectFlag;
        this.remindTime = remindTime;
    }

    /**
     * Used to rename or move a collection; remindTime stays null.
     */
    public CollectModReq(String collectId, String collectFlag, String collectName, String collectDesc, String location) {
        this.collectId = collectId;
        this.collectFlag = collectFlag;
        this.collectName = collectName;
        this.collectDesc = collectDesc;
        this.location = location;
    }
}
