/*
 * All values are strings, so payDate must be parsed as a long before formatting; for example
 * "60000" is one minute past the epoch.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 * Detail of one account flow: the order behind it, how it was paid and, for a ride, where it began
 * and ended. payDate is in milliseconds, as in the flow list.
 */
public class UserAssetsFlowDetailResp implements Serializable {
    public String orderNo;
    public String orderTitle;
    public String orderStatus;
    public String payAmount;
    public String payDate;
    public String payChannel;
    public String inStationName;
    public String outStationName;
}
