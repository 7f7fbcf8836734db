/*
 * Callbacks the ticket-success presenter uses to push results to the screen: adverts, banners,
 * station run times, rating tags, market entries and the countdown value.
 */
package com.app.shanghai.metro.ui.ticket.insuccess;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.TMarketModel;
import com.app.shanghai.metro.output.TravelScoreTag;

import java.util.ArrayList;
import java.util.List;

public interface TicketSuccessView extends BaseView {

    void showAdverBanners(List<BannerAd> bannerList);

    void showStationRunTimes(List<StationRunTimeModelList> list);

    /**
     * Takes an ArrayList, unlike the List accepted by showAdverBanners.
     */
    void showBannerList(ArrayList<BannerAd> bannerList);

    void showTravelScoreTags(List<TravelScoreTag> tags);

    /**
     * Called on the main thread about once per second, with values from 300 down to 0.
     */
    void showCountdown(long second);

    void showMarketInfo(List<TMarketModel> marketInfoList);
}
