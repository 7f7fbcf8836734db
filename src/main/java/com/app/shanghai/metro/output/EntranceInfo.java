/*
 * Mutable record of one entrance, with twelve String fields covering names, type, building and
 * park details, input metadata and a sequence, exposed through getters and setters. Every field is
 * a String, including inputTime and sequence. Any ordering by sequence or any time arithmetic must
 * parse those values first, because comparing the raw text orders them by character rather than by
 * number.
 */
package com.app.shanghai.metro.output;

public class EntranceInfo {

    private String eid;
    private String parkID;
    private String entranceName;
    private String entranceType;
    /**
     * bulidingCode and bulidingName keep this spelling in the field, the getter and the setter, so
     * a rename has to change all three together.
     */
    private String bulidingCode;
    private String bulidingName;
    private String inputTime;
    private String inputer;
    private String inputerID;
    private String sequence;
    /**
     * The field is spelled iD but its accessors are getID and setID, so the field name and the
     * accessor names differ in case; rename them together.
     */
    private String iD;
    private String parkName;

    public String getBulidingCode() {
        return bulidingCode;
    }

    public String getBulidingName() {
        return bulidingName;
    }

    public String getEid() {
        return eid;
    }

    public String getEntranceName() {
        return entranceName;
    }

    public String getEntranceType() {
        return entranceType;
    }

    public String getID() {
        return iD;
    }

    public String getInputTime() {
        return inputTime;
    }

    public String getInputer() {
        return inputer;
    }

    public String getInputerID() {
        return inputerID;
    }

    public String getParkID() {
        return parkID;
    }

    public String getParkName() {
        return parkName;
    }

    public String getSequence() {
        return sequence;
    }

    public void setBulidingCode(String bulidingCode) {
        this.bulidingCode = bulidingCode;
    }

    public void setBulidingName(String bulidingName) {
        this.bulidingName = bulidingName;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setEntranceName(String entranceName) {
        this.entranceName = entranceName;
    }

    public void setEntranceType(String entranceType) {
        this.entranceType = entranceType;
    }

    /**
     * The parameter is named ID but it writes the field iD.
     */
    public void setID(String ID) {
        this.iD = ID;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public void setInputer(String inputer) {
        this.inputer = inputer;
    }

    public void setInputerID(String inputerID) {
        this.inputerID = inputerID;
    }

    public void setParkID(String parkID) {
        this.parkID = parkID;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }
}
