/*
 * Serializable station runtime page: StationRunTime entries, banners, the station name, and limit
 * and open flags kept as strings.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.List;

public class StationRunTimeModelList implements Serializable {
    public List<StationRunTime> stationRunTimes;
    public String stationName;
    public List<BannerAd> bannerModelList;
    public String limited;
    public String stationOpen;
}
