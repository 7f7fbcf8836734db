/*
 * Holds the last assets flow id, an end time and a city code, all as strings.
 */
package com.app.shanghai.metro.input;

public class InterconnecthzBillinquirePostReq {
    public String lastAssetsFlowId;
    public String endTime;
    public String cityCode;
}
