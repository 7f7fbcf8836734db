/*
 * Request for the detail of a single station, chosen by stationId.
 */
package com.app.shanghai.metro.input;

public class StationGetonlystationdetailGetReq {
    public String stationId;
}
