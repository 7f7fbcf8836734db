/*
 * Both values travel as strings, so type is the text code such as "1", not an int.
 */
package com.app.shanghai.metro.input;

/**
 * Station facility request: the facility type ("1" lifts and escalators, "2" level diagram
 * pictures, "3" toilets) and the station name.
 */
public class StationGetfacilityGetReq {
    public String type;
    public String stationName;
}
