/*
 * Holds three public strings that are set together.
 */
package com.app.shanghai.metro.input;

/**
 * Banner request: the page position, the "|"-separated banner types and the station id.
 */
public class GetAppBanner {
    public String position;
    public String bannerType;
    public String stationId;

    /**
     * The arguments come in the order position, bannerType, stationId. All three are strings, so
     * swapping two still compiles.
     */
    public GetAppBanner(String position, String bannerType, String stationId) {
        this.position = position;
        this.bannerType = bannerType;
        this.stationId = stationId;
    }
}
