/*
 * Holds three strings: a city code, an app user id and card info.
 */
package com.app.shanghai.metro.input;

public class InterconnectOpencardGetReq {
    public String cityCode;
    public String appUserId;
    public String cardInfo;
}
