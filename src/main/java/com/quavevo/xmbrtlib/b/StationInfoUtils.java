/*
 * Loads line and site data from the bundled asset XMBRTStation.json and offers it as a list of
 * lines or as a flat siteId to siteName map. getStations reads the asset text, and parseStations
 * builds one StationInfoBean per array element, calling parseSites on each line's siteInfo array.
 * Nothing is cached, so every call to getStations or getStationSiteMap rereads and reparses the
 * file. Errors are logged, not thrown, so callers get partial or empty lists instead of
 * exceptions.
 */
package com.quavevo.xmbrtlib.b;

import android.content.res.AssetManager;

import com.quavevo.xmbrtlib.XMBRTLib;
import com.quavevo.xmbrtlib.bean.SiteInfoBean;
import com.quavevo.xmbrtlib.bean.StationInfoBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 站点信息工具类
 */
public final class StationInfoUtils {

    public static final StationInfoUtils instance = new StationInfoUtils();

    private StationInfoUtils() {}

    /**
     * 解析线路和站点信息
     * @param stationJsonString json字符串
     * @return stationsData list对象
     */
    private final List<StationInfoBean> parseStations(String stationJsonString) {
        List<StationInfoBean> stationsData = new ArrayList<>();

        try {
            // The top level must be a JSON array; the empty string from a failed read throws here
            // and yields an empty list.
            JSONArray stationArray = new JSONArray(stationJsonString);
            int length = stationArray.length();

            // An element that fails to parse ends the loop, so lines already added are kept and
            // later ones are dropped.
            for (int i = 0; i < length; i++) {
                JSONObject stationObject = stationArray.getJSONObject(i);
                String lineId = stationObject.getString("lineId");
                String lineName = stationObject.getString("lineName");

                JSONArray jsonArray = stationObject.getJSONArray("siteInfo");
                // parseSites catches its own errors, so a line with a malformed site is still
                // added, holding only the sites before that entry.
                List<SiteInfoBean> siteInfo = parseSites(jsonArray);

                StationInfoBean station = new StationInfoBean(lineId, lineName, siteInfo);
                stationsData.add(station);
            }
        } catch (JSONException e) {
            Logger.debug("StationInfoUtils","JSONException formatStationJsonString: " + e.toString());
        }

        return stationsData;
    }

    /**
     * 解析线路中站点信息
     * @param jsonArray json中的站点信息部分
     * @return siteInfo
     */
    private final List<SiteInfoBean> parseSites(JSONArray jsonArray) {
        List<SiteInfoBean> siteInfo = new ArrayList<>();
        try {
            int length = jsonArray.length();
            for (int j = 0; j < length; j++) {
                JSONObject siteObject = jsonArray.getJSONObject(j);

                String siteId = siteObject.getString("siteId");
                String siteName = siteObject.getString("siteName");

                SiteInfoBean site = new SiteInfoBean(siteId, siteName);
                siteInfo.add(site);
            }
        } catch (JSONException e) {
            Logger.debug("StationInfoUtils","JSONException formatSiteJsonString : " + e.toString());
        }

        return siteInfo;
    }

    /**
     * 获取站点数据文件
     */
    private final String readStationJson() {
        StringBuilder stringBuilder = new StringBuilder();

        try {
            AssetManager assetManager = XMBRTLib.getContext().getAssets();
            BufferedReader bf = new BufferedReader(
                    new InputStreamReader(assetManager.open("XMBRTStation.json")));

            // reads the file line by line
            Iterator<String> iterator = kotlin.io.TextStreamsKt.readLines(bf).iterator();
            // Lines are joined with no separator, which does not change the parse because line
            // breaks between JSON tokens are only whitespace.
            while (iterator.hasNext()) {
                String line = iterator.next();
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.debug("StationInfoUtils", "getStationJson : " + e);
        }

        return stringBuilder.toString();
    }

    public final List<StationInfoBean> getStations() {
        return parseStations(readStationJson());
    }

    /**
     * 获取站点Map集合
     * @return stationSiteMap
     */
    public final HashMap<String, String> getStationSiteMap() {
        HashMap<String, String> stationSiteMap = new HashMap<>();

        List<StationInfoBean> stations = getStations();
        for (StationInfoBean station : stations) {
            List<SiteInfoBean> siteInfo = station.getSiteInfo();
            for (SiteInfoBean site : siteInfo) {
                // A siteId listed on more than one line keeps the name from the later line, since
                // put overwrites; a site on line A then line B maps to B's siteName.
                stationSiteMap.put(site.getSiteId(),site.getSiteName());
            }
        }

        return stationSiteMap;
    }
}
