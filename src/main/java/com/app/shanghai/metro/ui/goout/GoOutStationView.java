/*
 * Contract a station screen implements so its presenter can push banners, notices, a map tip,
 * collected stations, server responses and messages to it, on top of what BaseView requires.
 */
package com.app.shanghai.metro.ui.goout;

import com.amap.api.services.help.Tip;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.PositionRsp;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.stationCollect;

import java.util.ArrayList;
import java.util.List;

public interface GoOutStationView extends BaseView {

    void showBanners(List<BannerAd> data);

    void showTopBanners(List<BannerAd> data);

    void showNotices(ArrayList<Notice> data);

    void showTip(Tip tip);

    void showStationCollects(ArrayList<stationCollect> data);

    void showStationSimple(StationSimpleRsp rsp);

    void showPosition(PositionRsp rsp);

    /**
     * Both saved addresses arrive in one call, so an implementation refreshes the two entries
     * together.
     */
    void showAddressPair(String home, String company);

    void showMessage(String msg);
}
