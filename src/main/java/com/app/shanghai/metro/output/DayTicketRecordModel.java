/*
 * Serializable day ticket record: name, type, state, record id, account token, code, use count,
 * picture, validity end and create and update times.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class DayTicketRecordModel implements Serializable {
    public String cardName;
    public String cardType;
    public String ticketState;
    public String recordId;
    public String accountToken;
    public String code;
    public int useSize;
    public String imgUrl;
    public String validityTimeEnd;
    public String createTime;
    public String updateTime;
}
