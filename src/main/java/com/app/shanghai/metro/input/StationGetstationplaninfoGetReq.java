/*
 * Request for a station's plan information, chosen by the station's name.
 */
package com.app.shanghai.metro.input;

public class StationGetstationplaninfoGetReq {
    public String stationName;
}
