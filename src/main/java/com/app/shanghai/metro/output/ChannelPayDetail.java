/*
 * Payment channel entry in which status (a String) and Status (a boolean) are separate fields that
 * differ only in case.
 */
package com.app.shanghai.metro.output;

public class ChannelPayDetail {
    public String payChannel;
    public String status;
    public String contractNo;
    public String priority;
    
    public String ChannelName;
    public String ChannelPay;
    public String signStatus;
    public String StatusName;
    public boolean Status;
    public boolean IsMaster;
}
