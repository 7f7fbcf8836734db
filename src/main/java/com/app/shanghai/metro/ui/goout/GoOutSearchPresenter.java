/*
 * Drives the trip search screen. It loads collections, nearby stations, notices, reminders, banner
 * ads and saved search tags from DataService or shared preferences, and hands each result to the
 * view. Nearby run times take two steps: searchPoiNearby finds places around a point and appends
 * their titles to searchKeyword, each followed by a comma. Then startRunTimeRefresh strips the
 * final comma and starts a repeating timer that queries run times for that keyword. The keyword is
 * shared between the POI callback and the timer ticks. Server results reach the view only when
 * errCode is "9999".
 */
package com.app.shanghai.metro.ui.goout;

import abc.location.LocateMode;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.shanghai.library.widget.tag.LabelTag;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.NearbyStationRes;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.output.getCollectionListRes;
import com.app.shanghai.metro.output.getRemindListRes;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.utils.PictureCacheUtil;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

import java.util.ArrayList;
import java.util.List;

public class GoOutSearchPresenter extends GoOutBasePresenter {


    /**
     * 搜索关键字
     */
    private String searchKeyword = "";

    /**
     * Set once through the constructor by GoOutSearchPresenterFactory, and used by every server
     * load in this class.
     */
    private DataService dataService;

    GoOutSearchPresenter (DataService dataService){
        this.dataService = dataService;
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

    //刷新实时时间
    void startRunTimeRefresh() {
        if(searchKeyword.length()>0)
        {
            String strKey=searchKeyword.substring(searchKeyword.length()-1,searchKeyword.length());
            if (strKey.equals(",")) {

                searchKeyword=searchKeyword.substring(0,searchKeyword.length()-1);
                // Cancels a timer started by an earlier search before the new interval is set up.
                TimeCountUtil.cancel();
                // Every tick re-requests run times for the current value of searchKeyword, so the
                // shown times keep refreshing while the interval runs.
                TimeCountUtil.interval(20, new TimeCountUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        dataService.getStationRunTime(searchKeyword, new ResponseCallback<StationRunTimeModelRsp>(view) {
                            @Override
                            protected void onFailure(String errCode, String errMsg) {
                                view.hideLoading();
                            }

                            @Override
                            protected void onSuccess(StationRunTimeModelRsp result) {
                                view.hideLoading();
                                // Run times reach the view only for errCode "9999"; any other
                                // reply just hides the loading indicator.
                                if ("9999".equals(result.errCode)) {
                                    view.showRunTimes(result.myStationRunTimeModelList);
                                }
                            }
                        });
                    }
                });
            }


        }

    }

    /**
     * Fetches saved station collections; failures go to view.onError, and replies whose errCode is
     * not "9999" are dropped without notice.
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

    //定位
    protected void requestLocation() {

        // Asks LocationHelper for the device position and forwards the result to
        // showMyLocationTip.
        new LocationHelper().startLocation(view.context(), location -> {
            showMyLocationTip(location);
        });
    }
    /**
     * Clears the keyword so titles from an earlier search are not reused, then runs an
     * asynchronous POI search within 2000 metres of nowPoint, one item per page, starting at page
     * 0.
     */
    void searchPoiNearby(LatLonPoint nowPoint) {
        searchKeyword = "";
        PoiSearch.Query pQUey = new PoiSearch.Query("", "150500", "");
        pQUey.setPageSize(1);
        pQUey.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(view.context(), pQUey);
        PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(nowPoint, 2000);
        poiSearch.setBound(searchBound);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult lPoiResult, int resultCode) {
                if (resultCode == AMapException.CODE_AMAP_SUCCESS) {//搜索成功
                    if (lPoiResult != null && lPoiResult.getQuery() != null) {// 搜索poi的结果
                        // With no POIs the keyword stays empty, so the following
                        // startRunTimeRefresh call does nothing; a failed resultCode skips that
                        // call altogether.
                        if (lPoiResult.getPois() != null && lPoiResult.getPois().size() > 0) {
                            for (PoiItem item : lPoiResult.getPois()) {
                                // Titles A then B leave the keyword as "A,B,", and the trailing
                                // comma is what startRunTimeRefresh checks for.
                                searchKeyword += item.getTitle() + ",";

                            }
                        }

                        //开始实时查询
                        startRunTimeRefresh();

                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem lPoiItem, int i) {

            }
        });
        // Returns at once; the listener above runs when the search completes.
        poiSearch.searchPOIAsyn();

    }


    /**
     * Builds the location string longitude first, so latitude 31.2 with longitude 121.5 becomes
     * "121.5,31.2", and requests nearby stations in LocateMode.detail.
     */
    void loadNearbyStations(final LatLonPoint nowPoiPoint) {
        //附近站点
        //组装经纬度信息
        String location = String.valueOf(nowPoiPoint.getLongitude()) + "," + String.valueOf(nowPoiPoint.getLatitude());
        dataService.getNearbyStations(location, LocateMode.detail,
                new ResponseCallback<NearbyStationRes>(view) {
                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        if (view != null) view.onError(errMsg);
                    }

                    @Override
                    protected void onSuccess(NearbyStationRes res) {
                        if (view != null) {
                            if (TextUtils.equals("9999", res.errCode)) {
                                view.showStations(res.stList);
                            }
                        }
                    }
                });
    }

    /**
     * Requests notices with three empty string arguments and shows the list on "9999".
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

    //显示最近的搜索
    void loadHistorySearch() {

            //从保存的文件中获取最近搜索记录
            ArrayList<LabelTag> labelTagList = new ArrayList<>();
            // The history_search preference holds entries separated by ";", and each entry takes
            // the form name-value.
            String shareHistorySearch=SharedPrefUtils.getSpInstance().getProp(view.context(),"history_search");
            if(!TextUtils.isEmpty(shareHistorySearch))
            {

                String[] shareHistorySearchList = shareHistorySearch.split(";");
                for (int i = 0; i < shareHistorySearchList.length; i++) {
                    if(!TextUtils.isEmpty(shareHistorySearchList[i])){
                        int dash = shareHistorySearchList[i].lastIndexOf('-');
                        // Entries without a "-" are skipped; the position follows the last "-", so
                        // a name containing "-" is kept whole.
                        if (dash >= 0 && dash < shareHistorySearchList[i].length() - 1) {
                            // The tag id is the entry's index in the split array, so skipped
                            // entries leave gaps in the ids. "Home-121.50,31.20" splits into
                            // "Home" and "121.50,31.20".
                            LabelTag labelTag = new LabelTag(String.valueOf(i), shareHistorySearchList[i].substring(0, dash), shareHistorySearchList[i].substring(dash + 1));
                            labelTagList.add(labelTag);
                        }
                    }

                }
            }
            // When the preference is empty or no entry parses, two built-in tags with fixed
            // coordinates are shown instead.
            if (labelTagList.size() == 0) {
                    //默认搜索列表
                    labelTagList.add(new LabelTag("0", "迪士尼", "121.668162,31.141355"));
                    labelTagList.add(new LabelTag("1", "陆家嘴", "121.502262,31.238195"));

            }

            view.showLabels(labelTagList);
    }

    /**
     * Requests travel banners of the bgimage and ad types, passes the whole list to
     * PictureCacheUtil, and shows only items whose showType is "ad" and showPosition is "middle".
     * A null bannerList or an errCode other than "9999" leaves the banners unchanged.
     */
    void loadBannerAds() {
        dataService.getBannerAds(
                "travel",
                "bgimage|ad",
                "",
                new ResponseCallback<BannerAdRes>(view) {
                    @Override
                    protected void onSuccess(BannerAdRes res) {
                        List<BannerAd> middleAds = new ArrayList<>();

                        if ("9999".equals(res.errCode)) {
                            if (res.bannerList != null) {
                                PictureCacheUtil.saveOrDeleteSplashPicture("travel", view.context(), res.bannerList);
                                for (BannerAd ad : res.bannerList) {
                                    if (ad.showType.equals("ad") && ad.showPosition.equals("middle"))
                                        middleAds.add(ad);
                                }
                                view.showBanners(middleAds);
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
     * Requests reminders with the argument "01" and shows them through showLines on "9999";
     * failures go to view.onError.
     */
    void loadRemindList() {
        dataService.getRemindList("01",
                new ResponseCallback<getRemindListRes>(view) {
                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        if (view != null) view.onError(errMsg);
                    }

                    @Override
                    protected void onSuccess(getRemindListRes res) {
                        if (view != null) {
                            if (TextUtils.equals("9999", res.errCode)) {
                                view.showLines(res.remindList);
                            }
                        }
                    }
                });
    }
}
