/*
 * Request for a station's runtime data, chosen by its stationId.
 */
package com.app.shanghai.metro.input;

public class RuntimeStationruntimeGetReq {
    public String stationId;
}
