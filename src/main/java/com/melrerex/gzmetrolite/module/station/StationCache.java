/*
 * Persists the line and station JSON and its version through CacheUtils, and derives three lookup
 * maps from that JSON when it is saved: code to name, name to code, and code to line code.
 * getStationName reads the code-to-name map and keeps each result in a static in-memory map, so a
 * repeat lookup of the same code skips parsing the stored JSON. Saving new line data rewrites the
 * stored maps but does not touch the in-memory map.
 */
package com.melrerex.gzmetrolite.module.station;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melrerex.gzmetrolite.module.station.bean.LineStationBean;
import com.melrerex.gzmetrolite.module.station.bean.StationBean;
import com.melrerex.gzmetrolite.utils.CacheUtils;
import com.melrerex.gzmetrolite.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationCache {
    private static final String KEY_LINE_STATION = "key_line_station";
    private static final String KEY_VERSION = "key_version";
    private static final String KEY_STATION = "key_station";
    private static final String KEY_STATION_NAME_CODE = "key_station_name_code";
    private static final String KEY_STATION_CODE_LINE = "key_station_code_line";

    /**
     * Static, so it is shared by every caller of getStationName for as long as the class stays
     * loaded.
     */
    private static Map<String, String> nameCache = new HashMap<>();
    private static Map<String, String> codeCache = new HashMap<>();


    public static void saveVersion(Context context, String version) {
        CacheUtils.with(context).put(KEY_VERSION, version);
    }

    public static String getVersion(Context context) {
        return CacheUtils.with(context).get(KEY_VERSION);
    }

    public static String getLineStationJson(Context context) {
        return CacheUtils.with(context).get(KEY_LINE_STATION);
    }

    /**
     * Stores the raw JSON first and then rebuilds the derived lookup maps from the same string, so
     * both describe the same data.
     */
    public static void saveLineStations(Context context, String json) {
        CacheUtils.with(context).put(KEY_LINE_STATION, json);
        saveStations(context, json);
    }

    public static String getStationName(Context context, String stationCode) {
        // The key is used exactly as given, so a match needs the s or b prefix that saveStations
        // adds, for example s followed by the station code.
        String stationName = nameCache.get(stationCode);
        // An empty or null cached name falls through to the stored JSON, so a code that was cached
        // as null is re-read from storage each time.
        if(!TextUtils.isEmpty(stationName)) {
            return stationName;
        }
        String json = CacheUtils.with(context).get(KEY_STATION);
        // When nothing is stored, null is returned and nothing is cached.
        if(!TextUtils.isEmpty(json)) {
            Map map = GsonUtils.toMap(json);
            // An absent key yields null, which is then cached under that key.
            stationName = map.get(stationCode) == null ? null : map.get(stationCode).toString();
            nameCache.put(stationCode, stationName);
        }
        return stationName;
    }

    /**
     * Parses the JSON as a list of lines, each with its child stations. Every station adds entries
     * to three maps, which are then written as JSON under separate keys, replacing the earlier
     * ones.
     */
    public static void saveStations(Context context, String json) {
        Map<String, String> stationNameCodes = new HashMap<>();
        Map<String, String> stationCodeNames = new HashMap<>();
        Map<String, String> stationCodeLines = new HashMap<>();
        Gson gson = new Gson();
        // An empty JSON string gives null from Gson, so the loop below would throw a
        // NullPointerException; each line also needs a non-null child list.
        List<LineStationBean> lines = gson.fromJson(json, new LineStationListToken().getType());

        // Later entries overwrite earlier ones. For example, a station code listed under one line
        // and then under another maps to the second line's code, and its name maps to the code
        // seen last.
        for(LineStationBean line : lines) {
            List<StationBean> stations = line.getChild();
            for(StationBean station : stations) {
                //"s" + stationcode 与 "b" + bstationcode 都映射到站名
                stationCodeNames.put("s"+station.getStationcode(), station.getStationname());
                // A null bstationcode still adds an entry, under the key bnull, because string
                // concatenation turns null into the text null.
                stationCodeNames.put("b"+station.getBstationcode(), station.getStationname());
                stationNameCodes.put(station.getStationname(), station.getStationcode());
                stationCodeLines.put(station.getStationcode(), line.getLinecode());
            }
        }
        CacheUtils.with(context).put(KEY_STATION, GsonUtils.toString(stationCodeNames));
        CacheUtils.with(context).put(KEY_STATION_NAME_CODE, GsonUtils.toString(stationNameCodes));
        CacheUtils.with(context).put(KEY_STATION_CODE_LINE, GsonUtils.toString(stationCodeLines));
    }




}
