/*
 * Congestion request keyed by stationId rather than by the station name.
 */
package com.app.shanghai.metro.input;

public class StationGetstaioncongestionnewGetReq {
    public String stationId;
}
