/*
 * Drives the Home tab: each load method starts one or two DataService requests, registers them
 * with addSubscription and pushes accepted answers to the attached HomeView. Banners and icons can
 * be shown twice. The copy in the view's ACache appears at once. The network answer then repaints
 * the slots, and only an answer whose errCode is "9999" replaces the cached copy. Arrivals run as
 * a chain: the stored position selects nearby stations, and their names feed one run-time request
 * that returns both the collected and the nearby lists. Network callbacks check view again before
 * using it, because it may be null by the time an answer arrives.
 */
package com.app.shanghai.metro.ui.home;

import abc.location.LocateMode;

import android.text.TextUtils;

import com.app.shanghai.metro.acache.ACache;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.MetroDataRepository;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.BuryingPointModel;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.IconRes;
import com.app.shanghai.metro.output.InfoRes;
import com.app.shanghai.metro.output.NearbyStationRes;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationCongestionRsp;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.output.StationSimpleResponse;
import com.app.shanghai.metro.output.UnreadMessageCountRes;
import com.app.shanghai.metro.output.WeatherInfoResp;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the Home tab. The banners of the home position ("index") are sorted by kind: show
 * type "banner" is the head banner, "ad" at show position "top" the top banners and at "middle"
 * the waist banners; the ride-count specials (centerSpecialBannerList) are the adverts. The last
 * banner and icon answers are kept in the view's cache and shown first the next time. Arrivals
 * cover the stations near the last known position (AppBaseInfoUtil) and the collected stations.
 */
public class HomePresenter extends HomeStationCallbacks {

    /**
     * Sent as the position argument of getBannerAds.
     */
    static final String POSITION = "index";
    /**
     * The kinds asked for in one call, joined by "|". showBanners only sorts "banner" and "ad"
     * entries out of bannerList, so any other showType found there is dropped.
     */
    static final String BANNER_TYPES = "banner|ad|special";
    /**
     * Cache keys holding the last accepted BannerAdRes and IconRes. The load methods only use a
     * cached object of the matching type.
     */
    static final String CACHE_BANNERS = "home_banners";
    static final String CACHE_ICONS = "home_icons";
    /**
     * Passed as a string to getInfos together with page "1", so only the first page of five is
     * requested.
     */
    static final String INFO_PAGE_SIZE = "5";

    /**
     * Set once by the constructor. Only appBaseInfoUtil is checked for null (in
     * loadStationArrivals); the other two are used without a check.
     */
    private DataService dataService;
    private AppBaseInfoUtil appBaseInfoUtil;
    private MetroDataRepository dataRepository;

    HomePresenter(DataService dataService, AppBaseInfoUtil appBaseInfoUtil, MetroDataRepository dataRepository) {
        this.dataService = dataService;
        this.appBaseInfoUtil = appBaseInfoUtil;
        this.dataRepository = dataRepository;
    }

    @Override
    public void loadBanners() {
        // The cached copy is shown before the request so the page is not empty while it runs. With
        // no cache, or with an entry of another type, this step is skipped. getCache is called on
        // view unchecked, so a view must be attached.
        ACache cache = view.getCache();
        Object cached = cache == null ? null : cache.getAsObject(CACHE_BANNERS);
        if (cached instanceof BannerAdRes) {
            showBanners((BannerAdRes) cached);
        }
        // The fresh answer repaints all four banner slots, replacing whatever the cached copy
        // showed.
        addSubscription(dataService.getBannerAds(POSITION, BANNER_TYPES, "", new ResponseCallback<BannerAdRes>(view) {
            @Override
            protected void onSuccess(BannerAdRes res) {
                // Answers with any other errCode are ignored silently: they are not cached, not
                // shown, and no error reaches the view, so the cache keeps the previous accepted
                // answer.
                if (view != null && "9999".equals(res.errCode)) {
                    ACache cache = view.getCache();
                    if (cache != null) {
                        cache.put(CACHE_BANNERS, res);
                    }
                    showBanners(res);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                // Only a failed request reports an error; banners already shown from the cache
                // stay on screen.
                if (view != null) view.onError(errMsg);
            }
        }));
    }

    /** Sorts the banners by kind and hands each kind to its slot; a missing list counts as empty. */
    void showBanners(BannerAdRes res) {
        ArrayList<BannerAd> head = new ArrayList<>();
        ArrayList<BannerAd> top = new ArrayList<>();
        ArrayList<BannerAd> waist = new ArrayList<>();
        // Each entry goes to at most one slot. For example, entries (banner), (ad, top) and (ad,
        // bottom) give head 1, top 1 and waist 0, and the "bottom" one is dropped.
        if (res.bannerList != null) {
            for (BannerAd ad : res.bannerList) {
                if (TextUtils.equals("banner", ad.showType)) {
                    head.add(ad);
                } else if (TextUtils.equals("ad", ad.showType) && TextUtils.equals("top", ad.showPosition)) {
                    top.add(ad);
                } else if (TextUtils.equals("ad", ad.showType) && TextUtils.equals("middle", ad.showPosition)) {
                    waist.add(ad);
                }
            }
        }
        // All four slots are always called, even with empty lists, so each one receives the latest
        // result. view is used without a check; both callers reach this only with a view attached.
        view.showHeadBanner(head);
        view.showTopBanners(top);
        view.showWaistBanners(waist);
        // The specials are copied into a new list, so the view never holds the response's own
        // list; a missing list becomes empty.
        view.showAdvert(res.centerSpecialBannerList != null ? new ArrayList<>(res.centerSpecialBannerList) : new ArrayList<BannerAd>());
    }

    @Override
    public void loadIcons() {
        // Same cache-first order as loadBanners, keyed by CACHE_ICONS.
        ACache cache = view.getCache();
        Object cached = cache == null ? null : cache.getAsObject(CACHE_ICONS);
        if (cached instanceof IconRes) {
            view.showIcons(((IconRes) cached).iconList);
        }
        addSubscription(dataService.getAppIcon(new ResponseCallback<IconRes>(view) {
            @Override
            protected void onSuccess(IconRes res) {
                // Answers with any other errCode leave both the cache and the icons on screen
                // untouched.
                if (view != null && "9999".equals(res.errCode)) {
                    ACache cache = view.getCache();
                    if (cache != null) {
                        cache.put(CACHE_ICONS, res);
                    }
                    view.showIcons(res.iconList);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (view != null) view.onError(errMsg);
            }
        }));
    }

    @Override
    public void loadInfos() {
        // Two independent requests, for the news list and for the notices. They may finish in
        // either order, and each updates only its own section.
        addSubscription(dataService.getInfos("", "1", INFO_PAGE_SIZE, new ResponseCallback<InfoRes>(view) {
            @Override
            protected void onSuccess(InfoRes res) {
                if (view != null && "9999".equals(res.errCode)) {
                    // A missing list is shown as empty, so the old news list is replaced rather
                    // than kept.
                    view.showInfoList(res.infoList != null ? res.infoList : new ArrayList<>());
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (view != null) view.onError(errMsg);
            }
        }));
        // Unlike the news request, this one overrides no onFailure, so a failed notice request
        // does not call view.onError here.
        addSubscription(dataService.getNotices("", "", "", new ResponseCallback<GetNoticesRes>(view) {
            @Override
            protected void onSuccess(GetNoticesRes res) {
                if (view != null && "9999".equals(res.errCode)) {
                    // noticeList is passed on as received, and may be null.
                    view.showNotice(res.noticeList);
                }
            }
        }));
    }

    /**
     * With a known position the nearby stations are looked up first and their arrivals asked for
     * together with the collected stations'; without one only the collected stations are asked for.
     */
    @Override
    public void loadStationArrivals() {
        // The position string is passed unchanged to getNearbyStations; a missing AppBaseInfoUtil
        // counts as no position.
        String position = appBaseInfoUtil == null ? null : appBaseInfoUtil.getPosition_longitude_latitude();
        if (TextUtils.isEmpty(position)) {
            loadRunTimes("");
            return;
        }
        addSubscription(dataService.getNearbyStations(position, LocateMode.detail, new ResponseCallback<NearbyStationRes>(view) {
            @Override
            protected void onSuccess(NearbyStationRes res) {
                // A non-"9999" answer, like a failure, falls back to the empty-name query instead
                // of showing an error, so the collected stations still appear. For example, stList
                // [A, B] sends "A,B".
                loadRunTimes("9999".equals(res.errCode) ? stationNames(res.stList) : "");
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                loadRunTimes("");
            }
        }));
    }

    /** The station names joined by ",", the form the run-time query takes. */
    static String stationNames(List<Station> stations) {
        // Entries with an empty stName are skipped without leaving an empty gap: names "A", "" and
        // "B" give "A,B". A null or empty list gives "".
        StringBuilder names = new StringBuilder();
        if (stations != null) {
            for (Station station : stations) {
                if (!TextUtils.isEmpty(station.stName)) {
                    if (names.length() > 0) {
                        names.append(',');
                    }
                    names.append(station.stName);
                }
            }
        }
        return names.toString();
    }

    private void loadRunTimes(String stationNames) {
        // No request is made when no view is attached, since its answer could not be shown.
        if (view == null) {
            return;
        }
        addSubscription(dataService.getStationRunTime(stationNames, new ResponseCallback<StationRunTimeModelRsp>(view) {
            @Override
            protected void onSuccess(StationRunTimeModelRsp res) {
                if (view != null && "9999".equals(res.errCode)) {
                    // collectionStatRunTime fills the first (collected) list and
                    // stationRunTimeModelList the second (nearby) list; a missing list is passed
                    // as empty.
                    view.showCollectAndNearStations(
                            res.collectionStatRunTime != null ? res.collectionStatRunTime : new ArrayList<StationRunTimeModelList>(),
                            res.stationRunTimeModelList != null ? res.stationRunTimeModelList : new ArrayList<StationRunTimeModelList>());
                }
            }
        }));
    }

    @Override
    public void loadWeather() {
        addSubscription(dataService.getCurrentWeather(new ResponseCallback<WeatherInfoResp>(view) {
            @Override
            protected void onSuccess(WeatherInfoResp res) {
                // Nothing is shown unless weatherInfo is present; no onFailure override exists
                // here, so failures add no error of their own.
                if (view != null && "9999".equals(res.errCode) && res.weatherInfo != null) {
                    view.showWeather(res.weatherInfo);
                }
            }
        }));
    }

    @Override
    public void loadMessageCount() {
        // Signed out: the badge is set to 0 without any request. This branch uses view without a
        // null check.
        if (!AppUserInfoUitl.getInstance().isLogin()) {
            view.showMessageCount(0);
            return;
        }
        addSubscription(dataService.getUnreadMessageCount(new ResponseCallback<UnreadMessageCountRes>(view) {
            @Override
            protected void onSuccess(UnreadMessageCountRes res) {
                if (view != null && "9999".equals(res.errCode)) {
                    view.showMessageCount(res.unreadCount);
                }
            }
        }));
    }

    @Override
    public void reportBuryingPoint(BuryingPointModel buryingPointModel) {
        // A missing model or an empty impression url sends nothing. The request itself is left to
        // dataRepository.
        if (buryingPointModel != null && !TextUtils.isEmpty(buryingPointModel.getImpUrl())) {
            dataRepository.trackImpression(buryingPointModel.getImpUrl());
        }
    }

    @Override
    public void reportBannerClick(BuryingPointModel buryingPointModel) {
        // Same guard as reportBuryingPoint, but on the click url.
        if (buryingPointModel != null && !TextUtils.isEmpty(buryingPointModel.getClickUrl())) {
            dataRepository.trackClick(buryingPointModel.getClickUrl());
        }
    }

    @Override
    public void fetchCongestion(String stationName, final StationCongestionCallback callback) {
        // The callback is built with null in place of the view and is only called for errCode
        // "9999". Other answers and failures never reach it, so a caller must not wait on it.
        addSubscription(dataService.getStationCongestion(stationName)
                .subscribeWith(new ResponseCallback<StationCongestionRsp>(null) {
                    @Override
                    protected void onSuccess(StationCongestionRsp res) {
                        if ("9999".equals(res.errCode)) {
                            callback.onCongestionLoaded(res);
                        }
                    }
                }));
    }

    @Override
    public void loadSimpleStation(String stationName, final StationSimpleCallback callback) {
        // Same contract as fetchCongestion: a null view, and a callback called only for errCode
        // "9999".
        addSubscription(dataService.getStationSimple(stationName, new ResponseCallback<StationSimpleResponse>(null) {
            @Override
            protected void onSuccess(StationSimpleResponse res) {
                if ("9999".equals(res.errCode)) {
                    callback.onResponse(res);
                }
            }
        }));
    }
}
