/*
 * Holds metroPayType and cityCode, both as strings.
 */
package com.app.shanghai.metro.input;

public class MetropayGetaccountinfoPostReq {
    public String metroPayType;
    public String cityCode;
}
