/*
 * Run-info request for one leg of a route; lineNo picks the line, while the other three fields
 * give the station, the direction and the time.
 */
package com.app.shanghai.metro.output;

public class RouteGetlineruninfoGetReq {
    public String lineNo;
    /** Boarding station of the leg. */
    public String stationName;
    /** Terminal of the leg's direction. */
    public String lastStName;
    /** Trip time "HH:mm:ss"; the next trains are the ones after it. */
    public String tripTime;
}
