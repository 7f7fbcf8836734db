/*
 * Copies latitude and longitude from a LatLonPoint into a new LatLng, for one point or for a whole
 * list.
 */
package com.app.shanghai.metro.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the search SDK's points into the map SDK's points.
 */
public class AMapUtils {

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static ArrayList<LatLng> convertArrList(List<LatLonPoint> points) {
        // A new list is built in input order. An empty input gives an empty list; a null list or a
        // null point throws NullPointerException.
        ArrayList<LatLng> result = new ArrayList<>();
        for (LatLonPoint point : points) {
            result.add(convertToLatLng(point));
        }
        return result;
    }
}
