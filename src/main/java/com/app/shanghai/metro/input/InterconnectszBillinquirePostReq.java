/*
 * Holds the last flow id and a city code, both as strings.
 */
package com.app.shanghai.metro.input;

public class InterconnectszBillinquirePostReq {
    public String lastFlowId;
    public String cityCode;
}
