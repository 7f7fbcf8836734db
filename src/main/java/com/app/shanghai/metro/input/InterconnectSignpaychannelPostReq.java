/*
 * Holds the pay channel and city code, plus the backUrl and extraInfo strings.
 */
package com.app.shanghai.metro.input;

public class InterconnectSignpaychannelPostReq {
    public String payChannel;
    public String cityCode;
    public String backUrl;
    public String extraInfo;
}
