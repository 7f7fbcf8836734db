/*
 * Stores the line-station reply in StationCache: the "version" member, plus the "data" member kept
 * as JSON text. Non-OK responses are ignored, and there is no onError override here, so a failure
 * leaves the cache as it was.
 */
package com.melrerex.gzmetrolite;

import android.content.Context;

import com.melrerex.gzmetrolite.http.ApiCallback;
import com.melrerex.gzmetrolite.http.ApiResponse2;
import com.melrerex.gzmetrolite.module.station.StationCache;
import com.melrerex.gzmetrolite.utils.MLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线路站点数据：data为{"version":...,"data":[线路...]}，保存版本号和线路站点
 */
class StationDataCallback extends ApiCallback {

    final Context context;

    StationDataCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(ApiResponse2 response) {
        super.onSuccess(response);
        if (!"OK".equals(response.getCode())) {
            return;
        }
        try {
            // A malformed body is logged and nothing is saved. optString gives an empty string for
            // a missing member.
            JSONObject json = new JSONObject(response.getData());
            StationCache.saveVersion(context, json.optString("version"));
            StationCache.saveLineStations(context, json.optString("data"));
        } catch (JSONException e) {
            MLog.exception(e);
        }
    }
}
