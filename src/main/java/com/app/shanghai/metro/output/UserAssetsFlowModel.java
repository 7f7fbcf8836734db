/*
 * One asset flow entry of string fields plus year, month and flag values, comparable by month.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class UserAssetsFlowModel implements Comparable<UserAssetsFlowModel>, Serializable {
    public String accountToken;
    public String assetsFlowId;
    public String payDate;
    public String payAmount;
    public String orderType;
    public String orderTitle;
    public String orderStatus;
    public Integer year;
    public Integer month;
    public String time;
    public String busiDay;
    public String orderDesc;
    public int index;
    public String marketTemplate;
    public String platformPreferAmount;
    public String specialTicketType;
    public int isFamilyTicket;

    @Override
    public int compareTo(UserAssetsFlowModel o) {
        // Orders by month, descending, with null months last: for months 3 and 5, the entry with 5
        // sorts first. Year is not compared, so equal months from different years tie.
        if (o.month == null || month == null) {
            return o.month == null ? (month == null ? 0 : -1) : 1;
        }
        return o.month.compareTo(month);
    }
}
