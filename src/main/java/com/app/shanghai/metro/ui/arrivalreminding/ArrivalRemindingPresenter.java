/*
 * Presenter behind one line's arrival reminder screen. Each load method makes one server call
 * through DataService and reports to the view only while it is still set. loadLineStations stores
 * lineNo, so it must run before loadStationRunTime for train positions to be refreshed too;
 * otherwise only the station's arrivals are polled. loadStationRunTime keeps at most one
 * TimeCountUtil interval running by cancelling any earlier one first. loadCurrentStation chains a
 * location fix into a nearby-station query, and switchCircleDirection reorders a station list in
 * place.
 */
package com.app.shanghai.metro.ui.arrivalreminding;

import abc.location.LocateMode;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.DeviceDesc;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.NearbyStationRes;
import com.app.shanghai.metro.output.PositionRes;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.output.StationSimpleResponse;
import com.app.shanghai.metro.output.StationTrainFreeRsp;
import com.app.shanghai.metro.output.TInfoModel;
import com.app.shanghai.metro.output.TrainRunTimeModeRsp;
import com.app.shanghai.metro.output.getLineDetailRes;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.utils.TimeCountUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads what the arrival reminder screen of one line shows: the line's stations, where its
 * trains are, the arrivals and crowding at the current station (refreshed every 10 seconds), the
 * station's first and last trains, the notices, and the train a set of beacons belongs to.
 */
public class ArrivalRemindingPresenter extends LineSelectPresenter {

    /**
     * Source of every request this presenter makes.
     */
    private final DataService dataService;
    /**
     * Set by loadLineStations and read on each refresh. While it is null or empty, refreshes skip
     * the train positions.
     */
    private String lineNo;

    public ArrivalRemindingPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Also remembers the line, whose trains loadStationRunTime refreshes.
     */
    void loadLineStations(String lineNo) {
        this.lineNo = lineNo;
        view.showLoading();
        // The toast callback takes view.context() at call time, so the view must be attached when
        // loading starts.
        addSubscription(dataService.getLineDetail(lineNo, new ResponseCallbackWithToast<getLineDetailRes>(view.context()) {
            @Override
            protected void next(getLineDetailRes res) {
                if (view != null) {
                    view.hideLoading();
                    // "9999" delivers the station list. Any other code only shows its message and
                    // leaves the stations unchanged.
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.onStationsLoaded(res.stationList);
                    } else {
                        view.showMsg(res.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.hideLoading();
                    // Transport errors go to view.onError, while server error codes go to showMsg.
                    view.onError(errMsg);
                }
            }
        }));
    }

    /**
     * The station's lines with their first and last trains.
     */
    void loadStationDetail(String stationName) {
        addSubscription(dataService.getStationSimple(stationName, new BaseObserver<StationSimpleResponse>(view) {
            @Override
            protected void onSuccess(StationSimpleResponse res) {
                // A response without result is dropped without notifying the view.
                if (view != null && res.result != null) {
                    view.onStationInfoLoaded(res.result);
                }
            }
        }));
    }

    /**
     * Loads the trains of the line and the arrivals at the station at once, then again every 10
     * seconds until another station is chosen or the screen closes (TimeCountUtil.cancel).
     */
    void loadStationRunTime(final String stationName) {
        // Cancelling comes before the empty check, so an empty name stops the previous station's
        // polling without starting new polling.
        TimeCountUtil.cancel();
        if (TextUtils.isEmpty(stationName)) {
            return;
        }
        // The first refresh runs at once and the interval's first tick follows 10000 ms later, so
        // refreshes happen at about 0, 10 and 20 seconds.
        refreshRunTime(stationName);
        // The lambda captures this call's stationName, so later ticks keep polling that station
        // until the next cancel.
        TimeCountUtil.intervalMilliseconds(10000, aLong -> refreshRunTime(stationName));
    }

    private void refreshRunTime(final String stationName) {
        // Once the view is gone, ticks do nothing, but the interval keeps running until
        // TimeCountUtil.cancel.
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(lineNo)) {
            // A failure here is ignored and the next tick simply asks again.
            addSubscription(dataService.getTrainRunTime(lineNo, new BaseObserver<TrainRunTimeModeRsp>(view) {
                @Override
                protected void onSuccess(TrainRunTimeModeRsp res) {
                    if (view != null && res.trainRunTimeModel != null) {
                        view.onRunTimeLoaded(res.trainRunTimeModel);
                    }
                }

                @Override
                protected void onFailure(String errCode, String errMsg) {
                }
            }));
        }
        addSubscription(dataService.getStationRunTime(stationName, new ResponseCallback<StationRunTimeModelRsp>(view) {
            @Override
            protected void onSuccess(final StationRunTimeModelRsp runTime) {
                // Any errCode other than "9999" drops this tick without updating the view.
                if (view == null || !TextUtils.equals("9999", runTime.errCode)) {
                    return;
                }
                // The crowding is asked for once the arrivals are known, and both reach the view
                // together; without crowding the arrivals are still shown.
                dataService.getStationTrainFree(stationName).subscribe(new BaseObserver<StationTrainFreeRsp>(view) {
                    @Override
                    protected void onSuccess(StationTrainFreeRsp free) {
                        if (view != null) {
                            // Both crowding outcomes build the arrivals from the same run-time
                            // response, so the view always gets the arrivals.
                            view.onTrainStatusLoaded(arrivals(runTime), free.data);
                        }
                    }

                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        if (view != null) {
                            view.onTrainStatusLoaded(arrivals(runTime), null);
                        }
                    }
                });
            }
        }));
    }

    /**
     * The station's own run times; the general list stands in when the personal one is empty.
     */
    static List<StationRunTimeModelList> arrivals(StationRunTimeModelRsp runTime) {
        // A personal list with two entries is returned as it is. A null or empty personal list
        // returns the general list, which can itself be null.
        if (runTime.myStationRunTimeModelList != null && runTime.myStationRunTimeModelList.size() > 0) {
            return runTime.myStationRunTimeModelList;
        }
        return runTime.stationRunTimeModelList;
    }

    /**
     * Finds the station the user is at from the location: the nearest station's name, or an empty
     * name when none is near.
     */
    void loadCurrentStation() {
        // view.context() is read at call time. The answer arrives later through
        // requestNearestStation.
        new LocationHelper().startLocation(view.context(), new LocationHelper.LocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                requestNearestStation(location);
            }
        });
    }

    private void requestNearestStation(AMapLocation location) {
        // Checked again because the screen may have closed while the location was pending.
        if (view == null) {
            return;
        }
        // Longitude first, the same order the other nearby-station call uses.
        String lonlat = location.getLongitude() + "," + location.getLatitude();
        addSubscription(dataService.getNearbyStations(lonlat, LocateMode.detail, new BaseObserver<NearbyStationRes>(view) {
            @Override
            protected void onSuccess(NearbyStationRes res) {
                if (view != null) {
                    // The first entry of stList is taken. A null or empty list gives "".
                    view.onStationNameMatched(res.stList != null && res.stList.size() > 0
                            ? res.stList.get(0).stName : "");
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (view != null) {
                    // A failure also answers "", so the view hears back exactly once per lookup.
                    view.onStationNameMatched("");
                }
            }
        }));
    }

    void loadNotices() {
        // Failures are ignored, leaving whatever notices the view already shows.
        addSubscription(dataService.getNotices("", "", "", new BaseObserver<GetNoticesRes>(view) {
            @Override
            protected void onSuccess(GetNoticesRes res) {
                if (view != null) {
                    view.onNoticesLoaded(res.noticeList);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
            }
        }));
    }

    /**
     * The line of news shown under the timetable: the title of the information of the day.
     */
    void loadLineNotice() {
        addSubscription(dataService.getTInfo(new BaseObserver<TInfoModel>(view) {
            @Override
            protected void onSuccess(TInfoModel res) {
                // A missing model or an empty title shows nothing.
                if (view != null && res.tInfoModel != null && !TextUtils.isEmpty(res.tInfoModel.titleContent)) {
                    view.onLineNoticeLoaded(res.tInfoModel.titleContent);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
            }
        }));
    }

    /**
     * Line 4 is a loop: its station list is turned round in place into the other direction. Each
     * call turns it once more, so the list follows the direction whatever switchCount (the number
     * of earlier turns) is.
     */
    void switchCircleDirection(List<Station> stations, int switchCount) {
        // Line 4's list carries one placeholder at each end (types 5 and 6); they stay where they
        // are and only the stations between them turn round.
        int from = 0;
        // For item types [5, A, B, C, 6], from becomes 1 and to becomes 4, so only A, B and C are
        // turned round: [5, C, B, A, 6]. Without markers the whole list is reversed. A list of
        // just [5] gives from 1 and to 1, so nothing moves.
        int to = stations.size();
        if (to > 0 && stations.get(0).itemType == 5) {
            from = 1;
        }
        if (to > from && stations.get(to - 1).itemType == 6) {
            to = to - 1;
        }
        // subList is a view of stations, so reversing it reorders the caller's list itself.
        Collections.reverse(stations.subList(from, to));
    }

    /**
     * Asks which train the beacons heard in it belong to.
     */
    void queryTrainPosition(List<DeviceDesc> deviceDescList) {
        // The beacon list is copied into a new ArrayList before it is passed on.
        addSubscription(dataService.getBluetoothPosition(new ArrayList<>(deviceDescList), new BaseObserver<PositionRes>(view) {
            @Override
            protected void onSuccess(PositionRes res) {
                // A response without safeMetroRsp is dropped, and failures are ignored, so the
                // view keeps its last train position.
                if (view != null && res.safeMetroRsp != null) {
                    view.onTrainPositionLoaded(res.safeMetroRsp);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
            }
        }));
    }
}
