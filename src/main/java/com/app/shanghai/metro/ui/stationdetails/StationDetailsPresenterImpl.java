/*
 * Drives the station details screen: it loads and merges station data, polls run times, collects
 * or uncollects the station, loads and exchanges discounts, runs an Alipay sign, authorise and
 * bind sequence, and places the station or the user on the map. Most results return through
 * callbacks registered with addSubscription; those of loadStationAd, the run-time polling and
 * loadStationDetail are not. loadAlipaySign stores sign, alipayAuth sends it and stores authCode,
 * and bindAlipay sends authCode, so these must run in that order. Most entry points read
 * view.context() while building the request, so view must be non-null then.
 */
package com.app.shanghai.metro.ui.stationdetails;

import app.util.DateUtils;

import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.bean.AuthResult;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.ErrorHandler;
import com.app.shanghai.metro.output.AlipayQuickLoginSignRes;
import com.app.shanghai.metro.output.Discount;
import com.app.shanghai.metro.output.DiscountRes;
import com.app.shanghai.metro.output.FirstLastTimeModel;
import com.app.shanghai.metro.output.StationAdverResp;
import com.app.shanghai.metro.output.StationCollectionRsp;
import com.app.shanghai.metro.output.StationFirstLastModel;
import com.app.shanghai.metro.output.StationModel;
import com.app.shanghai.metro.output.StationPlanRunTimeModel;
import com.app.shanghai.metro.output.StationPlanRunTimeResponse;
import com.app.shanghai.metro.output.StationPlanRunTimeRsp;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.output.StationSimpleResponse;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.StationTrainFreeRsp;
import com.app.shanghai.metro.output.StationTrainFreeRspModel;
import com.app.shanghai.metro.output.TInfoModel;
import com.app.shanghai.metro.output.collectStationRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.utils.ServiceErrorHandel;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function4;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the station details screen; every callback that touches the view checks it for
 * null first, except the ad, run-time and station detail callbacks, which use it directly.
 */
public class StationDetailsPresenterImpl extends StationDetailsPresenter {
    /**
     * Set once in the constructor; every request in this class goes through it.
     */
    private DataService dataService;
    /**
     * Both stay null until their step first succeeds, and each later success replaces them.
     */
    private String sign;
    private String authCode;

    StationDetailsPresenterImpl(DataService dataService) {
        this.dataService = dataService;
    }


    /**
     * The map moves only to the first of up to five results whose type code matches the expected
     * one; if none match, the map stays where it is.
     */
    void searchNearbyStation(String lineType, String stationName) {
        String typeCode = "150500";
        final PoiSearch.Query query;
        // Maglev lines put the R.string.cifu prefix before the name and accept the broader type
        // code 150000; every other line appends R.string.station and expects 150500.
        if (TextUtils.equals("CF", lineType) || TextUtils.equals("磁悬浮", lineType)) {
            // Both branches search with the same city argument "021"; only the keyword and the
            // expected type code differ.
            query = new PoiSearch.Query(view.context().getString(R.string.cifu) + stationName, "", "021");
            typeCode = "150000";
        } else {
            query = new PoiSearch.Query(stationName + view.context().getString(R.string.station), "", "021");
        }
        // Copied into a final local because the anonymous listener may capture only effectively
        // final variables, and typeCode is reassigned above.
        final String expectedTypeCode = typeCode;
        // Only the first page of five results is asked for, so a matching place ranked sixth or
        // lower is never seen.
        query.setPageSize(5);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(view.context(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // Any rCode other than 1000 is dropped without telling the view, so a failed
                // search leaves the map where it was.
                if (rCode == 1000) {
                    // Results from an earlier, different query are dropped, so only the answer to
                    // this exact query moves the map.
                    if (poiResult != null && poiResult.getQuery() != null && poiResult.getQuery().equals(query)) {// 是否是同一条
                        ArrayList<PoiItem> poiItems = poiResult.getPois();//返回第一页的数据
                        if (poiItems != null && poiItems.size() > 0) {
                            // Example: for an ordinary line, if only the second and third results
                            // carry 150500, the map moves to the second result and the loop stops.
                            for (PoiItem item : poiItems) {
                                if (TextUtils.equals(expectedTypeCode, item.getTypeCode())) {
                                    view.moveMapTo(item.getLatLonPoint());
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onPoiItemSearched(final PoiItem item, int rCode) {

            }
        });
        // The search runs asynchronously, so this returns at once. view.context() was read above,
        // so view must be non-null when this method is called.
        poiSearch.searchPOIAsyn();

    }

    /**
     * The fixed codes "03" and "01" are passed through to the service as given.
     */
    void collectStation(final String stationId, String stationName, String lineId, String lineType) {
        // The service receives lineType before lineId, the reverse of this method's parameter
        // order.
        addSubscription(dataService.collectStation("03", "01", stationId, lineType, lineId,
                new ResponseCallbackWithToast<collectStationRes>(view.context()) {
                    @Override
                    protected void next(collectStationRes t) {
                        if (view != null) {
                            // On success the whole station detail is reloaded, so the collected
                            // flag shown comes from the server.
                            if (TextUtils.equals("9999", t.errCode)) {
                                // resetView runs first; loadStationDetail then shows loading again
                                // and fetches all four station requests anew.
                                view.resetView();
                                loadStationDetail(stationId);
                            } else {
                                // Codes other than "9999" go to ErrorHandler.handleErrorCode with
                                // the view's context instead of a message built here, and the
                                // detail is not reloaded.
                                ErrorHandler.handleErrorCode(view.context(),t.errCode);
                            }
                        }
                    }

                    @Override
                    protected void onError(String errCode, String errMsg) {
                        if (view != null) {
                            ((StationDetailsView) view).onError(errMsg);
                        }
                    }
                }));
    }

    void cancelCollectStation(String stationId, String lineId) {
        // The fixed "0" follows stationId and lineId. A success calls hideDiscount and, unlike
        // collectStation, does not reload the detail, so the collected state on screen is not
        // refreshed from the server.
        addSubscription(dataService.cancelCollectStation(stationId, lineId, "0", new ResponseCallbackWithToast<collectStationRes>(view.context()) {
            @Override
            protected void next(collectStationRes t) {
                if (view != null) {
                    if (TextUtils.equals("9999", t.errCode)) {
                        view.hideDiscount();
                    } else {
                        ErrorHandler.handleErrorCode(view.context(),t.errCode);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null)
                    ((StationDetailsView) view).onError(errMsg);
            }
        }));

    }

    void loadDiscount(String stationId, String lineId, String itemId, String tradeType) {
        // Every failure, whether a code other than "9999" or a request error, ends in
        // showDataError, so no server message reaches the view from here.
        addSubscription(dataService.getDiscount(stationId, lineId, itemId, tradeType, new ResponseCallbackWithToast<DiscountRes>(view.context()) {
            @Override
            protected void next(DiscountRes t) {
                if (view != null) {
                    if (TextUtils.equals("9999", t.errCode)) {
                        // The whole DiscountRes is handed to showDiscount, not only a part of it.
                        view.showDiscount(t);
                    } else {
                        view.showDataError();
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    ((StationDetailsView) view).showDataError();
                }
            }
        }));
    }

    /**
     * showLoading is called before the request and every path that reaches a live view hides it
     * again.
     */
    void exchangeDiscount(Discount discount) {
        // discount must be non-null, because its itemId and shopId build the request.
        view.showLoading();
        addSubscription(dataService.exchangeDiscount(discount.itemId, discount.shopId, new ResponseCallbackWithToast<commonRes>(view.context()) {
            @Override
            protected void next(commonRes t) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", t.errCode)) {
                        // A success only calls hideNotice; nothing is reloaded.
                        view.hideNotice();
                    } else {
                        // A failed exchange hands the server's errCode and errMsg to the view
                        // instead of a generic error.
                        view.showLineDirection(t.errCode, t.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.hideLoading();
                    // Request errors show errMsg through onError, while server failure codes take
                    // the showLineDirection path above.
                    view.onError(errMsg);
                }

            }
        }));
    }

    /**
     * The sign stored here is what alipayAuth later sends, so this call must succeed before
     * authorisation starts.
     */
    void loadAlipaySign() {
        addSubscription(dataService.getAlipayQuickLoginSign(new ResponseCallbackWithToast<AlipayQuickLoginSignRes>(view.context()) {
            @Override
            protected void next(AlipayQuickLoginSignRes t) {
                // Unlike the other callbacks, this one does not check view for null.
                if (TextUtils.equals("9999", t.errCode)) {
                    // hideLoading3 is called only on success; a failure shows errMsg and leaves
                    // any earlier sign in place.
                    sign = t.sign;
                    view.hideLoading3();
                } else {
                    view.showMsg(t.errMsg);
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    ((StationDetailsView) view).onError(errMsg);
                }
            }
        }));
    }

    /**
     * Authorisation succeeds only when resultStatus is "9000" and result_code is "200"; only then
     * is authCode kept for bindAlipay.
     */
    void alipayAuth(AuthTask task) {
        // This subscriber is a plain DisposableSubscriber over the raw result Map. Its errors are
        // turned into text by ServiceErrorHandel.dealError rather than by the toast callback used
        // elsewhere, and onComplete does nothing.
        addSubscription(dataService.alipayAuth(task, sign, new DisposableSubscriber<Map>() {

            @Override
            public void onNext(Map result) {
                // Wrapping the Map in AuthResult gives access to the result status, the result
                // code and the auth code read below.
                final AuthResult authResult = new AuthResult(result, true);
                String resultStatus = authResult.getResultStatus();
                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功

                if (view != null) {
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // authCode is saved only inside the view check, so a success that arrives
                        // after view became null leaves authCode unchanged.
                        authCode = authResult.getAuthCode();
                        view.showNetworkError();

                    } else {
                        // 其他状态值则为授权失败
                        view.onError(view.context().getString(R.string.authorization_failed));
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (view != null) {
                    view.showMsg(ServiceErrorHandel.dealError(t));
                }

            }

            @Override
            public void onComplete() {
            }
        }));

    }

    /**
     * authCode is the value saved by a successful alipayAuth; if that never succeeded, it is still
     * null here.
     */
    void bindAlipay(String alipayAuthCode) {
        // Sends the stored authCode together with the caller's alipayAuthCode and the fixed type
        // "alipay".
        addSubscription(dataService.bindThirdAccount(authCode, alipayAuthCode, "alipay", new ResponseCallbackWithToast<commonRes>(view.context()) {
            @Override
            protected void next(commonRes t) {
                if (view != null) {
                    if (TextUtils.equals("9999", t.errCode)) {
                        view.showNoData();
                    } else {
                        view.showMsg(t.errMsg);
                    }
                }

            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    ((StationDetailsView) view).onError(errMsg);
                }
            }
        }));
    }

    /**
     * Failures are ignored, so the banner area keeps its current content.
     */
    void loadStationAd(String stationCode) {
        // Unlike most requests here, this call is not passed to addSubscription, and the callback
        // takes view itself rather than its context.
        dataService.getStationAdver("station_text", "ad", stationCode, new ResponseCallback<StationAdverResp>(view) {
            @Override
            protected void onSuccess(StationAdverResp t) {
                // Only "9999" shows bannerList; any other code is treated like a failure and
                // changes nothing.
                if (StringUtils.equals(t.errCode, "9999")) {
                    view.showBanners(t.bannerList);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {

            }
        });
    }

    /**
     * A new run-time request is sent on every 20-unit tick of TimeCountUtil.interval, and each
     * tick hides the loading indicator.
     */
    void startRunTimePolling(final String stationId) {
        // Every tick sends the same stationId; number plays no part in the request.
        TimeCountUtil.interval(20, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                dataService.getStationRunTime(stationId, new ResponseCallback<StationRunTimeModelRsp>(view) {
                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        view.hideLoading();
                        // An empty list clears stale run times from the view when a request fails.
                        view.showRunTimes(new ArrayList<>());
                    }

                    @Override
                    protected void onSuccess(StationRunTimeModelRsp t) {
                        view.hideLoading();
                        // A response with a non-"9999" code leaves the previously shown run times
                        // in place.
                        if ("9999".equals(t.errCode)) {
                            view.showRunTimes(t.myStationRunTimeModelList);
                        }
                    }
                });
            }
        });
    }

    // times starting with "00" are after midnight, so they are placed on the following day
    private List<FirstLastTimeModel> fillStartEndTimes(List<FirstLastTimeModel> list) {
        // A null list is returned unchanged; each item's startTime and endTime must not be null.
        if (list != null) {
            // Example: startTime "05:30:00" and endTime "00:15:00" put the start on the fixed day
            // and the end on the day after, so endTimeMillies exceeds startTimeMillies by 18 h 45
            // min.
            for (FirstLastTimeModel item : list) {
                // All times are placed on one fixed pair of days so they can be compared as
                // instants. Times beginning "00" are moved to the next day, so a last train at
                // 00:30 sorts after one at 23:50.
                if (item.startTime.startsWith("00")) {
                    item.start = "2018-12-21 " + item.startTime;
                } else {
                    item.start = "2018-12-20 " + item.startTime;
                }
                if (item.endTime.startsWith("00")) {
                    item.end = "2018-12-21 " + item.endTime;
                } else {
                    item.end = "2018-12-20 " + item.endTime;
                }
                // Both times must be "HH:mm:ss", because they are appended to the date and parsed
                // with the pattern "yyyy-MM-dd HH:mm:ss".
                item.startTimeMillies = DateUtils.parseDate(item.start, "yyyy-MM-dd HH:mm:ss").getTime();
                item.endTimeMillies = DateUtils.parseDate(item.end, "yyyy-MM-dd HH:mm:ss").getTime();
            }
        }
        // The same list object comes back, with its items updated in place.
        return list;
    }

    /**
     * The earliest first train and the latest last train across all entries decide whether service
     * is running; an empty or null list counts as not running.
     */
    public boolean isServiceActive(List<FirstLastTimeModel> list) {
        // This fills the millisecond fields in place on the caller's list items, and both sorts
        // reorder the caller's list.
        list = fillStartEndTimes(list);
        if (list != null && list.size() > 0) {
            // Example: with starts "06:00:00" and "05:30:00", the 05:30:00 item sorts first and
            // its startTime is taken.
            Collections.sort(list, new Comparator<FirstLastTimeModel>() {
                @Override
                public int compare(FirstLastTimeModel o1, FirstLastTimeModel o2) {
                    // 按首班车时间升序排列
                    return (int) (o1.startTimeMillies - o2.startTimeMillies);
                }
            });
            // The start time is read before the second sort reorders the list.
            String startTime = list.get(0).startTime;
            // Example: with ends "23:30:00" and "00:15:00", the second lies on the later day, so
            // it sorts first here and becomes endTime.
            Collections.sort(list, new Comparator<FirstLastTimeModel>() {
                @Override
                public int compare(FirstLastTimeModel o1, FirstLastTimeModel o2) {
                    // 按末班车时间降序排列
                    return (int) (o2.endTimeMillies - o1.endTimeMillies);
                }
            });
            // endTime is the plain "HH:mm:ss" text, not the day-shifted end, so the day shift used
            // for sorting does not reach DateUtils.isNowBetween.
            String endTime = list.get(0).endTime;
            // The result is the negation of DateUtils.isNowBetween applied to the earliest
            // first-train time and the latest last-train time.
            return !DateUtils.isNowBetween(startTime, endTime);
        }
        return false;
    }

    private void showLocationPoi(final AMapLocation aMapLocation) {
        // aMapLocation must be non-null; its latitude and longitude are copied into the marker's
        // LatLonPoint.
        LatLonPoint point = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        // The marker has an empty id and snippet; only its position and the "my location" title
        // are shown.
        PoiItem startPoint = new PoiItem("", point, view.context().getString(R.string.my_location), "");
        view.showPoiMarker(startPoint);

    }

    void locateStation() {
        // Each call starts a new location request. The fix is shown as a marker through
        // showLocationPoi, and the map is not moved.
        new LocationHelper().startLocation(view.context(), aMapLocation -> showLocationPoi(aMapLocation));

    }

    /**
     * All four requests must succeed before zip emits; a failure in any of them shows nothing and
     * only hides the loading indicator.
     */
    void loadStationDetail(String stationId) {
        // Loading is shown before the four requests, and both onFailure and onSuccess hide it.
        view.showLoading();
        // All four requests use the same stationId, and zip pairs the first answer of each into
        // one emission.
        Observable<StationSimpleResponse> simpleObs = dataService.getStationSimple(stationId);
        Observable<StationPlanRunTimeResponse> planTime = dataService.getStationPlanRunTime(stationId);
        Observable<StationCollectionRsp> collectStatus = dataService.getStationCollection(stationId);
        Observable<StationTrainFreeRsp> freeStatus = dataService.getStationTrainFree(stationId);
        Observable.zip(simpleObs, planTime, collectStatus, freeStatus, new Function4<StationSimpleResponse, StationPlanRunTimeResponse, StationCollectionRsp, StationTrainFreeRsp, StationSimpleResponse>() {
            @Override
            public StationSimpleResponse apply(StationSimpleResponse p1, StationPlanRunTimeResponse p2,
                                               StationCollectionRsp p3, StationTrainFreeRsp p4) throws Exception {
                StationSimpleRsp stationSimpleRsp = p1.result;
                // A null result skips all merging and is still passed on to showStationSimple.
                if (stationSimpleRsp != null) {
                    // p2, p3 and p4 are read without null checks, so each response must be
                    // present; only result, stationModelList, planTime and data are checked for
                    // null.
                    stationSimpleRsp.isCollected = p3.isCollected;
                    stationSimpleRsp.stationCollectId = p3.stationCollectId;
                    List<StationModel> stationModelList = stationSimpleRsp.stationModelList;
                    // freeList is read once per call, and the same list is scanned for every line
                    // of the station.
                    List<StationTrainFreeRspModel> freeList = p4.data;
                    if (stationModelList != null) {
                        for (StationModel nego : stationModelList) {
                            String lineNo = nego.lineNo;
                            // For each line, each direction takes the matching plan model; if
                            // several plans share one direction, the last one wins.
                            List<StationPlanRunTimeRsp> stationPlanRunTimeRspList = p2.planTime;
                            // A null planTime skips plan matching for every line, but congestion
                            // data is still attached below.
                            if (stationPlanRunTimeRspList != null) {
                                for (StationPlanRunTimeRsp planRsp : stationPlanRunTimeRspList) {
                                    if (StringUtils.equals(lineNo, planRsp.lineNo)) {
                                        // got a plan models for this line
                                        for (StationFirstLastModel firstLastModel : nego.stationFirstLastDetailModelList) {
                                            String upDown = firstLastModel.upDown;
                                            // For a matching line, this list and the station's
                                            // stationFirstLastDetailModelList are iterated
                                            // directly, so both must be non-null.
                                            for (StationPlanRunTimeModel plan : planRsp.stationPlanRunTimeModelList) {
                                                if (StringUtils.equals(upDown, plan.upDown)) {
                                                    // find the correct plan for this direction.
                                                    firstLastModel.stationPlanRunTimeModel = plan;
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                            if (freeList != null) {
                                // attach congestion data
                                for (StationTrainFreeRspModel freeModel : freeList) {
                                    // Congestion is matched by station number. Every direction
                                    // gets the line congestion, but only "上行" gets the
                                    // up-direction data; any other value gets the down-direction
                                    // data.
                                    if (StringUtils.equals(freeModel.stationNo, nego.stationNo)) {
                                        // If several free models share the station number, the
                                        // last one's data is what stays on each direction.
                                        for (StationFirstLastModel firstLastModel : nego.stationFirstLastDetailModelList) {
                                            firstLastModel.lineCongestion = freeModel.lineCongestion;
                                            if (StringUtils.equals("上行", firstLastModel.upDown)) {
                                                firstLastModel.directionData = freeModel.upDirectionData;
                                            } else {
                                                firstLastModel.directionData = freeModel.downDirectionData;
                                            }
                                        }

                                    }
                                }
                            }

                        }
                    }
                }
                // The merged data is written into p1's objects in place, so p1 itself carries the
                // result.
                return p1;
            }
        }).compose(applySchedulers()).subscribe(new ResponseCallback<StationSimpleResponse>(view) {
            @Override
            protected void onFailure(String errCode, String errMsg) {
                view.hideLoading();
            }

            @Override
            protected void onSuccess(StationSimpleResponse t) {
                view.showStationSimple(t.result);
                view.hideLoading();
            }
        });

    }

    public void loadTInfo() {
        addSubscription(dataService.getTInfo(new ResponseCallbackWithToast<TInfoModel>(view.context()) {
            @Override
            protected void next(TInfoModel t) {
                if (view != null) {
                    // Loading is hidden on every path that reaches a non-null view; refresh shows
                    // it before calling here.
                    view.hideLoading();
                    if (TextUtils.equals("9999", t.errCode)) {
                        view.showInfoDetail(t);
                    } else {
                        view.showMsg(t.errMsg);
                    }
                }

            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.hideLoading();
                    ((StationDetailsView) view).onError(errMsg);
                }
            }
        }));
    }

    public void loadTInfoByCode(String lineNo) {
        // Follows the same flow as loadTInfo, but success goes to showDirectionInfo and the
        // loading indicator is never touched.
        addSubscription(dataService.getTInfoByLine(lineNo, new ResponseCallbackWithToast<TInfoModel>(view.context()) {
            @Override
            protected void next(TInfoModel t) {
                if (view != null) {
                    if (TextUtils.equals("9999", t.errCode)) {
                        view.showDirectionInfo(t);
                    } else {
                        view.showMsg(t.errMsg);
                    }
                }

            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    ((StationDetailsView) view).onError(errMsg);
                }
            }
        }));
    }

    /**
     * stationName is not used; a refresh reloads only the info.
     */
    public void refresh(String stationName) {
        // Loading is shown here because loadTInfo only hides it.
        view.showLoading();
        loadTInfo();
    }

}
