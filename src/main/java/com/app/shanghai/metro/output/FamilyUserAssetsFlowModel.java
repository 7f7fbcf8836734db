/*
 * Serializable family account flow row; month is an int next to the string payDate and time, and
 * assetsFlowId identifies the row.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class FamilyUserAssetsFlowModel implements Serializable {
    public String tradeState;
    public String payDate;
    public String orderType;
    public String orderTitle;
    public String payAmount;
    public String orderDet;
    public String assetsFlowId;
    public String time;
    public int month;
}
