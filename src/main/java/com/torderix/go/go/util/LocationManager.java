/*
 * Picks a provider, preferring network over GPS, then answers with the last known fix or asks for
 * one new fix on the main looper. A missing service, no enabled provider, a SecurityException, or
 * the provider being turned off while waiting each report null through the same callback.
 */
package com.torderix.go.go.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;

/**
 * 单次定位：先取最近一次已知位置，没有时请求一次网络或GPS定位；没有权限或没有定位服务时回调null
 */
public final class LocationManager {

    public interface LocationCallback {
        void locationCallBack(Location location);
    }

    private static final LocationManager INSTANCE = new LocationManager();

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Permission is not checked first; a SecurityException from the calls below is caught and
     * reported as null.
     */
    @SuppressLint("MissingPermission")
    public void requestLocation(Context context, final LocationCallback callback) {
        android.location.LocationManager manager =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            callback.locationCallBack(null);
            return;
        }
        // Network wins when both providers are on; with neither on, provider stays null.
        String provider = manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)
                ? android.location.LocationManager.NETWORK_PROVIDER
                : manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                ? android.location.LocationManager.GPS_PROVIDER : null;
        if (provider == null) {
            callback.locationCallBack(null);
            return;
        }
        try {
            Location last = manager.getLastKnownLocation(provider);
            // A cached fix is returned at once, whatever its age, and no update is requested.
            if (last != null) {
                callback.locationCallBack(last);
                return;
            }
            // One update is asked for, and the listener's methods run on the main looper, so the
            // callback comes on the main thread.
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    callback.locationCallBack(location);
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String p) {
                }

                @Override
                public void onProviderDisabled(String p) {
                    // Turning the provider off while waiting ends the wait with null.
                    callback.locationCallBack(null);
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            callback.locationCallBack(null);
        }
    }
}
