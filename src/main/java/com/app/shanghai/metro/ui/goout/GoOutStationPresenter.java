/*
 * Drives the trip station screen. It adds and removes station collections, locates the user from
 * Bluetooth beacon data or LocationHelper, and loads banners, notices and collections. It also
 * builds a station detail by merging three server calls into one response. Collect, cancel and
 * Bluetooth requests are registered with addSubscription, while the other calls pass a
 * ResponseCallback directly. The locating flag throttles Bluetooth lookups, and server results are
 * shown only when errCode is "9999".
 */
package com.app.shanghai.metro.ui.goout;

import android.os.Handler;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.ErrorHandler;
import com.app.shanghai.metro.input.DeviceDesc;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.PositionRes;
import com.app.shanghai.metro.output.StationFirstLastModel;
import com.app.shanghai.metro.output.StationModel;
import com.app.shanghai.metro.output.StationPlanRunTimeModel;
import com.app.shanghai.metro.output.StationPlanRunTimeRsp;
import com.app.shanghai.metro.output.StationSimpleResponse;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.collectStationRes;
import com.app.shanghai.metro.output.getCollectionListRes;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.PictureCacheUtil;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class GoOutStationPresenter extends GoOutStationBasePresenter {
    /**
     * 定位中标志
     */
    private boolean locating;

    /**
     * Set once through the constructor by GoOutStationPresenterFactory.
     */
    private DataService dataService;

    GoOutStationPresenter (DataService dataService){
        this.dataService = dataService;
    }

    /**
     * Clears the throttle so the next locateByBluetooth call can send a request; only the delayed
     * Handler post calls it.
     */
    private void resetLocatingFlag() {
        locating = false;
    }

    //定位到我的位置点
    private void showMyLocationTip(AMapLocation location) {
        if (location != null) {
            LatLonPoint myLatLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
            Tip myTip = new Tip();
            myTip.setPostion(myLatLonPoint);
            myTip.setName(view.context().getString(R.string.my_location));

            view.showTip(myTip);
        }

    }
    /**
     * 添加收藏
     */
    void collectStation(final String stationId, final String lineno, final String stationNo) {
        // Sends a collect request with the fixed codes "03" and "01" plus the line, station id and
        // station number. On "9999" the view receives the station id and line through
        // showAddressPair; any other code goes to ErrorHandler.handleErrorCode.
        view.hideLoading();
        addSubscription(dataService.collectStation("03",
                "01",
                lineno,
                stationId,
                stationNo,
                new ResponseCallbackWithToast<collectStationRes>(view.context()) {
                    @Override
                    protected void next(collectStationRes res) {
                        view.hideLoading();
                        if (view != null) {
                            if (TextUtils.equals("9999", res.errCode)) {
                                view.showAddressPair(stationId, lineno);
                            } else {
                                ErrorHandler.handleErrorCode(view.context(),res.errCode);
                            }
                        }
                    }

                    @Override
                    protected void onError(String errCode, String errMsg) {
                        if (view != null) view.onError(errMsg);
                    }
                }));
    }

    /**
     * Shows loading first and hides it in both the reply path and the error path. Success passes
     * the station id to showMessage, and any other code goes to ErrorHandler.
     */
    void cancelCollectStation(final String stationId) {
        view.showLoading();
        addSubscription(dataService.cancelCollectStation("01",
                stationId,
                "0",
                new ResponseCallbackWithToast<collectStationRes>(view.context()) {
                    @Override
                    protected void next(collectStationRes res) {
                        if (view != null) {
                            if (TextUtils.equals("9999", res.errCode)) {
                                view.showMessage(stationId);
                            } else {
                                ErrorHandler.handleErrorCode(view.context(),res.errCode);
                            }
                        }
                        view.hideLoading();
                    }

                    @Override
                    protected void onError(String errCode, String errMsg) {
                        if (view != null) view.onError(errMsg);
                        view.hideLoading();
                    }
                }));
    }

    /**
     * Also asks for the bgimagebottom type: middle ads go to showBanners and bgimagebottom items
     * go to showTopBanners. Once bannerList is non-null and errCode is "9999", both lists are sent
     * even when empty.
     */
    void loadBannerAds() {
        dataService.getBannerAds(
                "travel",
                "bgimage|ad|bgimagebottom",
                "",
                new ResponseCallback<BannerAdRes>(view) {
                    @Override
                    protected void onSuccess(BannerAdRes res) {
                        List<BannerAd> middleAds = new ArrayList<>();
                        List<BannerAd> bottomAds = new ArrayList<>();

                        if ("9999".equals(res.errCode)) {
                            if (res.bannerList != null) {
                                PictureCacheUtil.saveOrDeleteSplashPicture("travel", view.context(), res.bannerList);
                                for (BannerAd ad : res.bannerList) {
                                    if (ad.showType.equals("ad") && ad.showPosition.equals("middle"))
                                        middleAds.add(ad);
                                    if(ad.showType.equals("bgimagebottom"))
                                        bottomAds.add(ad);
                                }
                                view.showBanners(middleAds);
                                view.showTopBanners(bottomAds);
                            }
                        }
                    }
                    @Override
                    protected void onFailure(String errCode, String errMsg) {

                    }
                }
        );
    }

    /**
     * Fetches saved station collections; failures go to view.onError, and replies other than
     * "9999" are ignored.
     */
    void loadCollectionList() {
        dataService.getCollectionList(new ResponseCallback<getCollectionListRes>(view) {
            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (view != null) view.onError(errMsg);
            }

            @Override
            protected void onSuccess(getCollectionListRes res) {
                if (view != null) {
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.showStationCollects(res.stationCollectList);
                    }
                }
            }
        });
    }

    /**
     * Drops the call while locating is set. Otherwise it sends the beacon list for a position and
     * clears the flag 1000 ms later, whether or not a reply has arrived. Calls at 0 ms and 400 ms
     * send one request, while a call at 1100 ms sends another.
     */
    void locateByBluetooth(List<DeviceDesc> devDescList) {
        if (!locating) {
            locating = true;
            view.showLoading();
            addSubscription(dataService.getBluetoothPosition(devDescList, new ResponseCallbackWithToast<PositionRes>(view.context()) {
                @Override
                protected void next(PositionRes res) {
                    if (view != null) {
                        LogUtil.d("蓝牙定位返回",res.toString());
                        if (TextUtils.equals("9999", res.errCode)) {
                            view.showPosition(res.safeMetroRsp);
                        } else {
                            // Any reply other than "9999", and any error, reaches the view as
                            // onError with an empty message.
                            view.onError("");
                        }
                    }
                }

                @Override
                protected void onError(String errCode, String errMsg) {
                    if (view != null) {
                        view.onError("");
                    }
                }
            }));
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(() -> {
                resetLocatingFlag();
            }, 1000);
        }
    }

    /**
     * Asks LocationHelper for the device position and forwards the result to showMyLocationTip.
     */
    protected void requestLocation() {
        new LocationHelper().startLocation(view.context(), location -> {
            showMyLocationTip(location);
        });
    }

    /**
     * Combines three requests for the station: the simple detail, planned run times and collection
     * state. zip emits only after all three have emitted. If any one fails, the whole load reaches
     * onFailure, which only hides loading.
     */
    void loadStationDetail(String stationId) {
        //全路网查询站点收藏信息
        view.showLoading();
        Observable.zip(
                dataService.getStationSimple(stationId),
                dataService.getStationPlanRunTime(stationId),
                dataService.getStationCollection(stationId),
                (simpleResponse, planTimeResponse, pRsp) -> {
                    // The merge changes the simple response in place and returns it; a null result
                    // skips merging and is still passed on to the view.
                    StationSimpleRsp rsp = simpleResponse.result;
                    if (rsp != null) {
                        //获取收藏站点信息
                        rsp.isCollected = pRsp.isCollected;
                        rsp.stationCollectId = pRsp.stationCollectId;

                        List<StationModel> stationModelList = rsp.stationModelList;
                        if (stationModelList != null) {
                            // For each line at the station, finds plan entries with the same
                            // lineNo. Within them, it finds the run time model whose upDown
                            // matches each first/last entry. Line "2" with direction "1" receives
                            // the model from plan line "2" whose upDown is "1", and if several
                            // models match, the last one wins.
                            for (StationModel model : stationModelList) {
                                String lineNo = model.lineNo;
                                List<StationPlanRunTimeRsp> planTimes = planTimeResponse.planTime;
                                // Without plan times, each first/last entry keeps whatever
                                // stationPlanRunTimeModel it already had.
                                if (planTimes != null) {
                                    for (StationPlanRunTimeRsp planRunTimeRsp : planTimes) {
                                        if (StringUtils.equals(lineNo, planRunTimeRsp.lineNo)) {
                                            List<StationFirstLastModel> modelList = model.stationFirstLastDetailModelList;
                                            for (StationFirstLastModel firstLastModel : modelList) {
                                                String upDown = firstLastModel.upDown;
                                                List<StationPlanRunTimeModel> runTimeModelList = planRunTimeRsp.stationPlanRunTimeModelList;
                                                for (StationPlanRunTimeModel runTimeModel : runTimeModelList) {
                                                    if (StringUtils.equals(upDown, runTimeModel.upDown)) {
                                                        firstLastModel.stationPlanRunTimeModel = runTimeModel;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return simpleResponse;
                })
                .compose(applySchedulers())
                .subscribe(new ResponseCallback<StationSimpleResponse>(view) {
                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        view.hideLoading();
                    }

                    @Override
                    protected void onSuccess(StationSimpleResponse res) {
                        // Hides loading before handing the merged detail to showStationSimple.
                        view.hideLoading();
                        view.showStationSimple(res.result);
                    }
                });
    }

    /**
     * Requests notices with three empty string arguments and shows the list on "9999"; failures go
     * to view.onError.
     */
    void loadNotices() {
        dataService.getNotices("", "",
                "", new ResponseCallback<GetNoticesRes>(view) {
                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        if (view != null) view.onError(errMsg);
                    }

                    @Override
                    protected void onSuccess(GetNoticesRes res) {
                        if (view != null) {
                            if (TextUtils.equals("9999", res.errCode)) {
                                view.showNotices(res.noticeList);
                            }
                        }
                    }
                });
    }
}
