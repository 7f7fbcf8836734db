/*
 * Keeps the station list in the preferences. updateStations asks the gateway through
 * NetworkRequestHelper and, on the main thread, stores the whole reply JSON together with the time
 * it arrived; getStationJson reads it back. getStationJson gives null until one fetch has
 * succeeded.
 */
package app.station;

import abc.net.NetworkRequestHelper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

/**
 * The station list ({"stationList": [{"stationNo", "stationName"}, ...]}) from the server, kept in
 * the preferences with the time it was fetched ("getStationDate").
 */
public final class StationStore {

    private static final String KEY_STATIONS = "stationList";

    private StationStore() {
    }

    /**
     * Fetches the list in the background; a good answer (one with a stationList) replaces the kept
     * list.
     */
    public static void updateStations(final Context context) {
        NetworkRequestHelper.getInstance().sendGetRequest(context, ApiEndpoints.STATION_LIST_URL,
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // The reply arrives in msg.obj; a missing reply, or one without
                        // stationList, leaves the kept list and its time untouched, so a failed
                        // fetch does not erase a good one.
                        JSONObject response = (JSONObject) msg.obj;
                        if (response != null && response.has("stationList")) {
                            PrefsUtil.putString(context, KEY_STATIONS, response.toString());
                            PrefsUtil.putLong(context, "getStationDate", System.currentTimeMillis());
                        }
                    }
                });
    }

    /**
     * The kept list, or null when none was fetched yet.
     */
    public static String getStationJson(Context context) {
        return PrefsUtil.getString(context, KEY_STATIONS);
    }
}
