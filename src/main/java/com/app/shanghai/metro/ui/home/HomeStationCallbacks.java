/*
 * Abstract contract between the Home tab and its presenter, built on BasePresenter<HomeView> so
 * implementations get the attached view and addSubscription. The load methods push their results
 * to the view. The two station methods instead answer through a callback passed with each call, so
 * an arrival card receives its own station's data without going through HomeView.
 */
package com.app.shanghai.metro.ui.home;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.BuryingPointModel;
import com.app.shanghai.metro.output.StationCongestionRsp;
import com.app.shanghai.metro.output.StationSimpleResponse;

/**
 * What the Home tab and its arrival cards ask of the home presenter; the view type is fixed to
 * HomeView. The arrival cards (ArriveTimeHomeViewNew3) load a station's congestion and its lines
 * through it and hear back through the two callbacks.
 */
public abstract class HomeStationCallbacks extends BasePresenter<HomeView> {

    /** Hears the congestion of a station's lines. */
    public interface StationCongestionCallback {
        /**
         * HomePresenter calls this only for answers with errCode "9999", never on failure.
         */
        void onCongestionLoaded(StationCongestionRsp data);
    }

    /** Hears a station's lines and first and last trains. */
    public interface StationSimpleCallback {
        /**
         * Same rule: called only for accepted answers.
         */
        void onResponse(StationSimpleResponse rsp);
    }

    /** Head, top and waist banners and the special adverts. */
    public abstract void loadBanners();

    /** The shortcut icons. */
    public abstract void loadIcons();

    /** The news list and the notices. */
    public abstract void loadInfos();

    /** Train arrivals at the collected stations and at the stations near the last known position. */
    public abstract void loadStationArrivals();

    /**
     * The current weather, shown only when the answer carries weather info.
     */
    public abstract void loadWeather();

    /** The unread message count of the signed-in user (0 when signed out). */
    public abstract void loadMessageCount();

    /** Reports that a banner was shown, through its impression url. */
    public abstract void reportBuryingPoint(BuryingPointModel buryingPointModel);

    /** Reports that a banner was tapped, through its click url. */
    public abstract void reportBannerClick(BuryingPointModel buryingPointModel);

    /**
     * stationName is passed through unchanged, and the callback may never be called.
     */
    public abstract void fetchCongestion(String stationName, StationCongestionCallback callback);

    /**
     * Same contract as fetchCongestion, for the station's lines and first and last trains.
     */
    public abstract void loadSimpleStation(String stationName, StationSimpleCallback callback);
}
