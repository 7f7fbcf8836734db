/*
 * Mutable record of one metro ride: the gate ids, station names and station number names at entry
 * and exit, the entry and exit times, a ride state and a mark. All values are kept as strings with
 * no parsing or checks, so times and states stay in whatever format the caller supplies. It is
 * Serializable and uses a fixed version id.
 */
package com.app.shanghai.metro.bean;

import java.io.Serializable;

public class MetroRideInfo implements Serializable{
    /**
     * Keeping this id fixed lets ride objects serialized earlier still load after compatible field
     * changes; changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = 6321111553678580545L;
    /**
     * Carries no field comment and is left out of toString, so it can only be seen through
     * getMark.
     */
    private String mark;
    private String inGatesId;
    private String outGatesId;
    //入口站点名称
    private String inStation;
    //入口站号名称
    private String inStationTemp;
    //出口站点名称
    private String outStation;
    //出口站号名称
    private String outStationTemp;
    //入站时间
    private String inStationTime;
    // “出站时间”或者是“预计出站时间”
    private String outStationTime;
    // 乘车状态
    private String state;

    /**
     * The empty constructor leaves every field null; callers fill in the ride through the setters.
     */
    public MetroRideInfo() {
    }

    public String getInGatesId() {
        return inGatesId;
    }

    public String getInStation() {
        return inStation;
    }

    public String getInStationTemp() {
        return inStationTemp;
    }

    public String getInStationTime() {
        return inStationTime;
    }

    public String getMark() {
        return mark;
    }

    public String getOutGatesId() {
        return outGatesId;
    }

    public String getOutStation() {
        return outStation;
    }

    public String getOutStationTemp() {
        return outStationTemp;
    }

    public String getOutStationTime() {
        return outStationTime;
    }

    public String getState() {
        return state;
    }

    public void setInGatesId(String inGatesId) {
        this.inGatesId = inGatesId;
    }

    public void setInStation(String inStation) {
        this.inStation = inStation;
    }

    public void setInStationTemp(String inStationTemp) {
        this.inStationTemp = inStationTemp;
    }

    public void setInStationTime(String inStationTime) {
        this.inStationTime = inStationTime;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setOutGatesId(String outGatesId) {
        this.outGatesId = outGatesId;
    }

    public void setOutStation(String outStation) {
        this.outStation = outStation;
    }

    public void setOutStationTemp(String outStationTemp) {
        this.outStationTemp = outStationTemp;
    }

    public void setOutStationTime(String outStationTime) {
        this.outStationTime = outStationTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Prints seven fields; mark, inStationTemp and outStationTemp are not included, so they
        // never show in text built from toString.
        return "MetroRideInfo [inGatesId=" + inGatesId + ", inStation=" + inStation + ", inStationTime=" + inStationTime
                + ", outGatesId=" + outGatesId + ", outStation=" + outStation + ", outStationTime=" + outStationTime + ", state=" + state
                + "]";
    }
}
