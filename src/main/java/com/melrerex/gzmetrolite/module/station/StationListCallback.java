/*
 * Handles the station-list reply. On an OK code, the data payload is read as an object holding
 * version and data; both are cached through StationCache, and the data is parsed into lines,
 * handed to the activity, and the activity is recreated. A payload that is not valid JSON is
 * logged, and the loading dialog is then dismissed if it is still showing.
 */
package com.melrerex.gzmetrolite.module.station;

import com.melrerex.gzmetrolite.http.ApiCallback;
import com.melrerex.gzmetrolite.http.ApiResponse2;
import com.melrerex.gzmetrolite.module.station.bean.LineStationBean;
import com.melrerex.gzmetrolite.utils.GsonUtils;
import com.melrerex.gzmetrolite.utils.MLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class StationListCallback extends ApiCallback {
  final NewStationChooseActivity activity;

  StationListCallback(NewStationChooseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(int errno, String err) {
    super.onError(errno, err);
    if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing()))
      this.activity.loadingDialog.dismiss();
  }

  @Override
  public void onSuccess(ApiResponse2 response) {
    super.onSuccess(response);
    try {
      if ("OK".equals(response.getCode())) {
        JSONObject json = new JSONObject(response.getData());
        // optString returns an empty string for a missing key, so a reply without version stores
        // an empty version instead of failing.
        String version = json.optString("version");
        String data = json.optString("data");
        // 保存版本号和数据
        StationCache.saveVersion(activity, version);
        StationCache.saveLineStations(activity, data);
        // 将返回的数据解析
        List<LineStationBean> allLineStations = GsonUtils.toList(data, LineStationBean.class);
        
        // When parsing gives null, the cache is already updated but the screen is left as it is.
        if (allLineStations != null) {
          // 更新界面数据
          activity.updateLines(allLineStations);
          activity.recreate();
        }
      }
    } catch (JSONException e) {
    	MLog.exception(e);
    }
    if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing()))
      this.activity.loadingDialog.dismiss();
  }
}
