/*
 * Holds a line number, a station id and a notice type, all as strings.
 */
package com.app.shanghai.metro.input;

public class NoticeGetnoticesGetReq {
    public String lineNo;
    public String stationId;
    public String noticeType;
}
