/*
 * Holder for a trip list: total is an int defaulting to 0, set on its own rather than derived from
 * the size of trips.
 */
package com.torderix.unicomsdk.model.extra.result;

import java.util.List;

/**
 * 行程列表
 */
public class TripListResult {
    private int total;
    private List<String> trips;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<String> getTrips() {
        return trips;
    }

    public void setTrips(List<String> trips) {
        this.trips = trips;
    }
}
