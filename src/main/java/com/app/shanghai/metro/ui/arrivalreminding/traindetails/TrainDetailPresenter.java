/*
 * Presenter for the train detail screens that fetches data through DataService and pushes each
 * result to TrainDetailMvpView. startRefreshTimer drives a periodic
 * TrainDetailPresenterRefreshTask whose callback writes endStationName and direction here, then
 * calls the run time, opening direction, station url, line detail and congestion loads.
 * loadLineDetail fills the shared station list, which the name-to-number lookups in
 * loadOpeningDirection and loadStationUrl need before they send anything. loadStationRunTime joins
 * two parallel requests with a pair of loaded flags.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import app.util.DateUtils;

import android.text.TextUtils;

import com.app.shanghai.metro.base.ApiCallback;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.StationUrlRsp;
import com.app.shanghai.metro.input.stationUrlModel;
import com.app.shanghai.metro.output.BlueToothElement;
import com.app.shanghai.metro.output.BlueToothElementRsp;
import com.app.shanghai.metro.output.DetailModel;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.OpeningDirectionApiResp;
import com.app.shanghai.metro.output.OpeningDirectionResp;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationCongestionRsp;
import com.app.shanghai.metro.output.StationRunTime;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.output.StationTrainFreeRsp;
import com.app.shanghai.metro.output.StationTrainFreeRspModel;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.output.TrainDetailGetRes;
import com.app.shanghai.metro.output.TrainRunTimeDetail;
import com.app.shanghai.metro.output.getLineDetailRes;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

import java.util.List;

public class TrainDetailPresenter extends TrainDetailBasePresenter {
    DataService dataService;
    /**
     * Null until loadLineDetail gets a "9999" reply; while it is null, loadOpeningDirection and
     * loadStationUrl do nothing.
     */
    private List<Station> stations; //站点信息
    /**
     * Written by the refresh callback and set to "" when the tracked train is not found; it is
     * matched against station names to find a station number.
     */
    String endStationName; // 终点名称
    /**
     * In this presenter's lookups 1 selects down data and 2 selects up data; the refresh callback
     * sets it.
     */
    int direction;         // 列车方向
    /**
     * Last successful run time reply, read by whichever of the two callbacks in loadStationRunTime
     * completes second.
     */
    private StationRunTimeModelRsp runTimeModel;
    /**
     * Set by the first loadLineDetail call and never cleared in this class, so the line detail is
     * requested at most once per presenter.
     */
    private boolean requested;
    /**
     * Join flags for loadStationRunTime: both are reset when it starts, and the arrival view is
     * updated only once both are true.
     */
    private boolean runTimeLoaded;
    private boolean freeTrainsLoaded;
    private List<StationTrainFreeRspModel> freeTrains;

    public TrainDetailPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Scans the run time entries for the first one on lineNo, takes its down detail when
     * runDirection is 1 and its up detail otherwise, and returns DateUtils.getTimeDiff between the
     * entry's currentTime and the first detail's arriveTime. Returns -1 when the list is null or
     * empty, or when no entry for the line has any detail.
     */
    private long calcArrivalInterval(List<StationRunTimeModelList> myStationRunTimeModelList, String lineNo,
                                     int runDirection) {
        if (myStationRunTimeModelList != null && myStationRunTimeModelList.size() > 0) {
            for (StationRunTimeModelList model : myStationRunTimeModelList) {
                List<StationRunTime> stationRunTimes = model.stationRunTimes;
                if (stationRunTimes != null && stationRunTimes.size() > 0) {
                    for (StationRunTime time : stationRunTimes) {
                        if (time.lineNo.equals(lineNo)) {
                            // An entry on the right line with no details does not end the search;
                            // later entries for the same line are still tried.
                            List<DetailModel> detailModelList = (runDirection == 1 ? time.downStationDetail : time.upStationDetail).detailModelList;
                            if (detailModelList != null && detailModelList.size() > 0) {
                                DetailModel detailModel = detailModelList.get(0);
                                return DateUtils.getTimeDiff(time.currentTime, detailModel.arriveTime);
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Linear search of downTrainData when direction is 1 and of upTrainData otherwise, returning
     * the first train whose trainGroupId matches, or null when the list is empty or nothing
     * matches.
     */
    final TrainDetail findTrainDetail(TrainRunTimeDetail detail, String trainGroupId, int direction) {
        List<TrainDetail> trainDetails;
        if (direction == 1) {
            trainDetails = detail.downTrainData;
        } else {
            trainDetails = detail.upTrainData;
        }

        if (trainDetails != null && trainDetails.size() > 0) {
            for (int i = 0; i < trainDetails.size(); i++) {
                TrainDetail detail1 = trainDetails.get(i);
                if (trainGroupId.equals(detail1.trainGroupId)) {
                    return detail1;
                }
            }
        }
        return null;
    }

    /**
     * Same search as calcArrivalInterval, but returns the first detail's endStation, or "" when
     * nothing matches.
     */
    private String findEndStation(List<StationRunTimeModelList> myStationRunTimeModelList, String lineNo, int runDirection) {
        if (myStationRunTimeModelList != null && myStationRunTimeModelList.size() > 0) {
            for (StationRunTimeModelList model : myStationRunTimeModelList) {
                List<StationRunTime> stationRunTimes = model.stationRunTimes;
                if (stationRunTimes != null && stationRunTimes.size() > 0) {
                    for (StationRunTime time : stationRunTimes) {
                        if (time.lineNo.equals(lineNo)) {
                            List<DetailModel> detailModelList = (runDirection == 1 ? time.downStationDetail : time.upStationDetail).detailModelList;
                            if (detailModelList != null && detailModelList.size() > 0) {
                                DetailModel detailModel = detailModelList.get(0);
                                return detailModel.endStation;
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Notices are shown only for a "9999" reply, failures go to view.onError, and every view call
     * is skipped once view is null.
     */
    void loadNotices() {
        dataService.getNotices("", "", "", new ResponseCallback<GetNoticesRes>(view) {
            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.onError(msg);
                }
            }

            @Override
            protected void onSuccess(GetNoticesRes getNoticesRes) {
                if (view != null) {
                    if (TextUtils.equals("9999", getNoticesRes.errCode)) {
                        view.showNotices(getNoticesRes.noticeList);
                    }
                }
            }
        });
    }

    public void loadOpeningDirection() {
        // A direction of 2 maps to "up", and any other value, including an unset 0, maps to
        // "down".
        String direction;
        if (this.direction == 2)
            direction = "up";
        else
            direction = "down";

        // If several stations share endStationName the last match wins; with no match stNo stays
        // "" and is still sent.
        if (!(stations == null)) {
            String stNo = "";
            for (Station station : stations) {
                if (StringUtils.equals(station.stName, endStationName)) {
                    stNo = station.stNo;
                }
            }
            dataService.getOpeningDirection(stNo, "" + direction, new BaseObserver<OpeningDirectionApiResp>(view) {
                @Override
                protected void onSuccess(OpeningDirectionApiResp openingDirectionApiResp) {
                    OpeningDirectionResp resp = openingDirectionApiResp.data;
                    if (resp != null) {
                        view.showOpeningDirection(resp.type);
                    }
                }

                @Override
                protected void onFailure(String code, String msg) {
                }
            });
        }
    }

    public void loadCongestion(String endStationName) {
        // An empty or null name sends no request, as happens after the refresh callback finds no
        // train.
        if (TextUtils.isEmpty(endStationName)) {
            return;
        }
        dataService.getStationCongestion(endStationName).subscribe(new ApiCallback<StationCongestionRsp>(view) {
                    @Override
                    protected void onSuccess(StationCongestionRsp stationCongestionRsp) {
                        view.showCongestion(stationCongestionRsp.data);
                    }
                }
        );
    }

    /**
     * Looks up the end station's number the same way loadOpeningDirection does, then shows the
     * first result's image and click urls; an empty result or a failure shows two empty strings.
     */
    public void loadStationUrl() {// 获取站点图片和跳转链接
        if (!(stations == null)) {
            String stNo = "";
            for (Station station : stations) {
                if (StringUtils.equals(station.stName, endStationName)) {
                    stNo = station.stNo;
                }
            }
            dataService.getStationUrl(stNo, new BaseObserver<StationUrlRsp>(view) {
                @Override
                protected void onFailure(String code, String msg) {
                    view.showStationUrl("", "");
                }

                @Override
                protected void onSuccess(StationUrlRsp stationUrlRsp) {
                    List<stationUrlModel> result = stationUrlRsp.result;
                    if (result != null && result.size() > 0) {
                        view.showStationUrl(result.get(0).imageUrl, result.get(0).clickUrl);
                    } else {
                        view.showStationUrl("", "");
                    }
                }
            });
        }
    }

    /**
     * Calls TimeCountUtil.cancel() before starting a new 10000 ms interval whose ticks run a
     * TrainDetailPresenterRefreshTask carrying the line, the train group and the fallback
     * direction.
     */
    void startRefreshTimer(String lineNo, String trainGroupId, int direction) {
        TimeCountUtil.cancel();
        TimeCountUtil.intervalMilliseconds(10000, new TrainDetailPresenterRefreshTask(this, lineNo,
                trainGroupId, direction));
    }

    /**
     * The train list is shown only for "9999" with a live view, and failures are ignored.
     */
    void loadTrainDetail(String trainNo) {
        dataService.getTrainDetail(trainNo, new ResponseCallback<TrainDetailGetRes>(view) {
            @Override
            protected void onFailure(String code, String msg) {

            }

            @Override
            protected void onSuccess(TrainDetailGetRes trainDetailGetRes) {
                if ("9999".equals(trainDetailGetRes.errCode)) {
                    if (view != null)
                        view.showTrainList(trainDetailGetRes.trainModelList);
                }
            }
        });
    }

    /**
     * Finds the station number for station by name, with the last match winning and "" if none,
     * then fetches bluetooth elements for it. Each outcome that reaches the view shows either the
     * first element's updowmposition or "0", and sets bluetooth available to true.
     */
    public void loadUpDownPosition(List<Station> stations, String station) {
        if (stations != null && !TextUtils.isEmpty(station)) {
            //找到站号
            String stNo = "";
            for (Station st : stations) {
                if (StringUtils.equals(st.stName, station)) {
                    stNo = st.stNo;
                }
            }
            dataService.getBlueToothElement(stNo, new ApiCallback<BlueToothElementRsp>(view) {
                @Override
                protected void onSuccess(BlueToothElementRsp blueToothElementRsp) {
                    List<BlueToothElement> data = blueToothElementRsp.data;
                    if (data != null && data.size() > 0)
                        view.showUpDownPosition(blueToothElementRsp.data.get(0).updowmposition);
                    else
                        view.showUpDownPosition("0");
                    view.showBlueToothAvailable(true);
                }

                @Override
                protected void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                    view.showUpDownPosition("0");
                    view.showBlueToothAvailable(true);
                }
            });
        } else {
            // With a non-empty station but a null list nothing is shown; an empty station shows
            // "0" directly.
            if (TextUtils.isEmpty(station)) {
                view.showUpDownPosition("0");
                view.showBlueToothAvailable(true);
            }
        }
    }

    /**
     * Sends the run time and free trains requests together and calls showTrainArrival from
     * whichever completes second. For example, if the run time replies first, runTimeLoaded
     * becomes true while freeTrainsLoaded is still false, so nothing is shown; when the free
     * trains arrive both flags are true, and the arrival is computed from the stored runTimeModel.
     */
    void loadStationRunTime(final String station, final String lineNo, final int direction) {
        // Both flags start false in each round, so showTrainArrival needs two successful replies
        // after this point.
        runTimeLoaded = false;
        freeTrainsLoaded = false;
        dataService.getStationRunTime(station, new ResponseCallback<StationRunTimeModelRsp>(view) {
            @Override
            protected void onSuccess(StationRunTimeModelRsp stationRunTimeModelRsp) {
                // A reply other than "9999" leaves runTimeLoaded false, so the free trains reply
                // alone never shows an arrival.
                if ("9999".equals(stationRunTimeModelRsp.errCode)) {
                    runTimeLoaded = true;
                    runTimeModel = stationRunTimeModelRsp;
                    if (view != null && runTimeLoaded && freeTrainsLoaded) {
                        view.showTrainArrival(calcArrivalInterval(runTimeModel.myStationRunTimeModelList, lineNo, direction),
                                findEndStation(stationRunTimeModelRsp.myStationRunTimeModelList, lineNo, direction),
                                freeTrains);
                    }
                }
            }

            @Override
            protected void onFailure(String code, String msg) {

            }
        });

        this.dataService.getStationTrainFree(station).subscribe(new BaseObserver<StationTrainFreeRsp>(view) {
            @Override
            protected void onSuccess(StationTrainFreeRsp o) {
                freeTrainsLoaded = true;
                freeTrains = o.data;
                // freeTrains is stored even while the run time is pending, so the later run time
                // callback can show it.
                if (freeTrainsLoaded && runTimeLoaded) {
                    view.showTrainArrival(calcArrivalInterval(runTimeModel.myStationRunTimeModelList, lineNo, direction),
                            findEndStation(runTimeModel.myStationRunTimeModelList, lineNo, direction),
                            freeTrains);
                }
            }
        });
    }

    /**
     * The guard is set before the request, so later calls do not retry even a failed request.
     */
    void loadLineDetail(String lineNo) {
        if (requested) {
            return;
        } else {
            requested = true;
        }
        addSubscription(dataService.getLineDetail(lineNo, new ResponseCallbackWithToast<getLineDetailRes>(view.context()) {

            @Override
            protected void next(getLineDetailRes res) {
                if (view != null) {
                    if (TextUtils.equals("9999", res.errCode)) {
                        // Storing the list enables the station lookups, which is why opening
                        // direction and station url are loaded again right away.
                        stations = res.stationList;
                        view.showStations(res.stationList);
                        loadOpeningDirection();
                        loadStationUrl();
                    } else {
                        view.showMsg(res.errMsg);
                    }
                    // Loading is hidden on success and on any reply other than "9999"; onError
                    // also hides it.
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
}
