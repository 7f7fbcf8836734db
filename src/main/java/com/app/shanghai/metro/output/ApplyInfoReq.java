/*
 * Flat request body of strings: the applicant's contact and credential, the two category levels
 * class1 and class2, the line and station where the item was lost, and the time window of the
 * loss.
 */
package com.app.shanghai.metro.output;

/**
 * Lost-property application sent by the loss screen.
 */
public class ApplyInfoReq {
    public String source;
    public String name;
    public String phoneType;
    public String telephone;
    public String email;
    public String credentialType;
    public String credentialNo;
    public String class1;
    public String class2;
    public String type;
    public String lossLineId;
    public String lossStationId;
    public String lossTime;
    public String goodsDetails;
    public String lost_begintime;
    public String lost_endtime;
}
