/*
 * Congestion request keyed by the station's name rather than its id.
 */
package com.app.shanghai.metro.input;

public class StationGetstaioncongestionGetReq {
    public String stationName;
}
