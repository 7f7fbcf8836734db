/*
 * Serializable order summary. Its station, ticket and time fields are all strings, while
 * createTime is a long and isSelected is a plain boolean flag.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class AppOrderModel implements Serializable {
    public String amount;
    public String endStationId;
    public String endStationName;
    public String cardType;
    public String flowId;
    public String startStationId;
    public String startStationName;
    public String tickAmt;
    public String travelTicketTitle;
    public String startTime;
    public String endTime;
    public String recordId;
    //用于选择
    public boolean isSelected;
    public long createTime;

}
