/*
 * Converts a GCJ-02 point to BD-09 with a closed-form formula and no shared state.
 */
package com.app.shanghai.metro.utils;

/**
 * Coordinate conversions between the map systems: GCJ-02 (the AMap system) to BD-09 (the Baidu
 * map system).
 */
public class GPSUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** GCJ-02 latitude and longitude as BD-09 {latitude, longitude}. */
    public static double[] gcj02_To_Bd09(double lat, double lon) {
        // The point is taken in polar form about the origin. The radius and the angle each get a
        // small sine or cosine correction, and then fixed offsets are added to the result.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        double bdLon = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        // The result array is in the same order as the arguments: latitude first, then longitude.
        return new double[]{bdLat, bdLon};
    }
}
