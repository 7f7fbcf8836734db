/*
 * Each startLocation call builds its own client and asks it for one high-accuracy fix with
 * address. The client is stopped and destroyed inside its own listener before the fix is handed
 * on.
 */
package com.app.shanghai.metro.service;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * One AMap location fix per call: startLocation asks the location SDK for a single fix and hands
 * it to the listener, then releases the client. If the SDK cannot be started, nothing is
 * delivered.
 */
public class LocationHelper {

    public interface LocationListener {
        void onLocationChanged(AMapLocation location);
    }

    public void startLocation(Context context, final LocationListener listener) {
        final AMapLocationClient client;
        // If the client cannot be built, the method returns and the listener is never called, so
        // callers must not wait on it.
        try {
            client = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        // Teardown runs before the caller's listener, so the listener must not use the client. The
        // fix it receives can carry an error rather than a position.
        client.setLocationListener(location -> {
            client.stopLocation();
            client.onDestroy();
            listener.onLocationChanged(location);
        });
        client.startLocation();
    }
}
