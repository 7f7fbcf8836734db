/*
 * Serializable lost-property application with its report id, creation time and status, plus the
 * same applicant, category, loss place and loss time fields that ApplyInfoReq carries.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class applyInfo implements Serializable {
    public String reportid;
    public String createTime;
    public String status;
    public String lostTime;
    public String name;
    public String telephone;
    public String email;
    public String class1;
    public String class2;
    public String lossStationId;
    public String lossLineId;
    public String type;
    public String goodsDetails;
    public String lost_begintime;
    public String lost_endtime;
}
