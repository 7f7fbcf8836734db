/*
 * Holds a city code and a pay channel, both as strings.
 */
package com.app.shanghai.metro.input;

public class InterconnectGetpaysignstatePostReq {
    public String cityCode;
    public String payChannel;
}
