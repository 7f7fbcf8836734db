/*
 * Station info request with station, count time, device, user level, position and banner type.
 */
package com.app.shanghai.metro.input;

public class StationGettinfoGetReq {
    public String stationId;
    public String countTime;
    public String deviceId;
    public String userLevel;
    public String position;
    public String bannerType;
}
