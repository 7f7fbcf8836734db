/*
 * Loads what a station chooser shows (all lines, one line's stations, and stations near the device
 * in two detail levels) and passes each result to the attached view. Each request shows the
 * loading indicator first and hides it in its callbacks. A response counts as success only when
 * errCode equals "9999"; otherwise errMsg is shown. Line and line-station results are also stored
 * in shared preferences as timestamped StationCache entries. Callbacks run after the request
 * returns, so they check view for null.
 */
package com.app.shanghai.metro.ui.choicestation;

import abc.location.LocateMode;
import abc.cache.StationCache;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.NearbyStationRes;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.getLineDetailRes;
import com.app.shanghai.metro.output.getLinesRes;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import java.util.Date;
import java.util.List;

public class ChoiceStationPresenter extends ChoiceStationBasePresenter {
    private DataService dataService;
    /**
     * Preference key for the cached full line list; line-station caches use the line code as key.
     */
    private String allLinesKey = "ALlLine";

    ChoiceStationPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * 所有线路的页面加载前请求。
     */
    public void onPrepare() {

    }

    /**
     * 获取全部线路
     */
    void loadLines() {
        // The empty onPrepare runs before the indicator appears, so an overriding subclass can do
        // setup first.
        onPrepare();
        view.showLoading();
        // In next, hideLoading runs after either branch, so the indicator clears whether lines or
        // an error message were shown.
        addSubscription(dataService.getLines(new ResponseCallbackWithToast<getLinesRes>(view.context()) {
            @Override
            protected void next(getLinesRes res) {
                if (view != null) {

                    if (TextUtils.equals("9999", res.errCode)) {
                        saveLines(res.lineList);
                        view.showLines(res.lineList);
                    } else {
                        view.showMsg(res.errMsg);
                    }
                    view.hideLoading();
                }
            }

            @Override
            protected void onError(String code, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }
        }));
    }

    /**
     * Each call starts a new LocationHelper, and every location it reports sends one
     * nearby-stations request whose callbacks hide this indicator.
     */
    void locateNearbyStations() {
        view.showLoading();
        new LocationHelper().startLocation(view.context(), new LocationHelper.LocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                requestNearbyStations(location);
            }
        });
    }

    void loadLineStations(final String code) {
        view.showLoading();
        addSubscription(dataService.getLineDetail(code, new ResponseCallbackWithToast<getLineDetailRes>(view.context()) {
            @Override
            protected void next(getLineDetailRes res) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", res.errCode)) {
                        // Cached under the code passed in, so a later lookup must use the same
                        // code string.
                        saveLineStations(code, res.stationList);
                        view.showLineStations(res.stationList);
                    } else {
                        view.showMsg(res.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String code, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }
        }));
    }

    private void requestNearbyStations(AMapLocation location) {
        // Longitude comes before latitude, e.g. longitude 1.5 and latitude 2.5 give "1.5,2.5".
        String lonlat = String.valueOf(location.getLongitude()) + "," + String.valueOf(location.getLatitude());
        dataService.getNearbyStations(lonlat, LocateMode.all, new ResponseCallback<NearbyStationRes>(view) {
            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }

            @Override
            protected void onSuccess(NearbyStationRes res) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", res.errCode)) {
                        // A success with null stList only hides the indicator.
                        if (res.stList != null) {
                            view.showNearbyStations(res.stList);
                        }
                    } else {
                        view.showMsg(res.errMsg);
                    }
                }
            }
        });
    }

    /**
     * Same location flow as locateNearbyStations, but it requests LocateMode.detail and its result
     * goes to showNearbyStationDetails.
     */
    void locateNearbyStationDetails() {
        view.showLoading();
        new LocationHelper().startLocation(view.context(), new LocationHelper.LocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                loadNearbyStationDetails(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
            }
        });
    }

    private void loadNearbyStationDetails(String lng, String lat) {
        String lonlat = String.valueOf(lng) + "," + String.valueOf(lat);
        dataService.getNearbyStations(lonlat, LocateMode.detail, new ResponseCallback<NearbyStationRes>(view) {
            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }

            @Override
            protected void onSuccess(NearbyStationRes res) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", res.errCode)) {
                        if (res.stList != null) {
                            view.showNearbyStationDetails(res.stList);
                        }
                    } else {
                        view.showMsg(res.errMsg);
                    }
                }
            }
        });
    }

    /**
     * 保存全部线路数据
     */
    public void saveLines(List<Line> data) {
        // Holds only the lines and the save time in epoch milliseconds; saving replaces any
        // earlier entry under allLinesKey.
        StationCache cache = new StationCache();
        cache.setLines(data);
        cache.setTime(new Date().getTime());
        SharePreferenceUtils.saveSharePerfence(allLinesKey, cache);
    }

    /**
     * 保存线路的站点
     */
    public void saveLineStations(String lineCode, List<Station> list) {
        // Like saveLines, but it holds stations under lineCode, so each line keeps its own entry.
        StationCache cache = new StationCache();
        cache.setStations(list);
        cache.setTime(new Date().getTime());
        SharePreferenceUtils.saveSharePerfence(lineCode, cache);
    }
}
