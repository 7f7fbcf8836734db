/*
 * Display contract the home presenter drives; each method replaces one section of the Home tab
 * with the data it is given. Lists from HomePresenter arrive non-null, except the notices, which
 * are passed on as received.
 */
package com.app.shanghai.metro.ui.home;

import com.app.shanghai.metro.acache.ACache;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.Icon;
import com.app.shanghai.metro.output.Info;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.WeatherResp;

import java.util.ArrayList;
import java.util.List;

/**
 * What the Home tab shows: the head, top and waist banners, the special adverts, the shortcut
 * icons, the news list, the notices, the weather, the unread message badge and the train arrivals
 * of the collected and nearby stations. getCache gives the presenter the cache of the last answers.
 */
public interface HomeView extends BaseView {

    void showHeadBanner(ArrayList<BannerAd> list);

    /**
     * Takes a List where its siblings take ArrayList; HomePresenter passes an ArrayList all the
     * same.
     */
    void showTopBanners(List<BannerAd> list);

    void showWaistBanners(ArrayList<BannerAd> list);

    void showAdvert(ArrayList<BannerAd> bannerAds);

    void showIcons(ArrayList<Icon> icons);

    void showInfoList(ArrayList<Info> infos);

    void showNotice(ArrayList<Notice> notices);

    void showWeather(WeatherResp weatherResp);

    void showMessageCount(int count);

    /**
     * Collected stations come first and nearby stations second; neither list is null when sent by
     * HomePresenter.
     */
    void showCollectAndNearStations(List<StationRunTimeModelList> collectList, List<StationRunTimeModelList> nearList);

    /**
     * HomePresenter handles a null result by skipping both reading and writing the cache.
     */
    ACache getCache();
}
