/*
 * A single-field request keyed by the station id.
 */
package com.app.shanghai.metro.input;

public class BluetoothGetstationelementbystationidGetReq {
    public String stationId;
}
