/*
 * Contract the go-out search screen implements so a presenter can push fetched data to it, with
 * one show method for each kind of result, on top of whatever BaseView already requires.
 */
package com.app.shanghai.metro.ui.goout;

import com.amap.api.services.help.Tip;
import com.app.shanghai.library.widget.tag.LabelTag;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.lineCollect;
import com.app.shanghai.metro.output.stationCollect;

import java.util.ArrayList;
import java.util.List;

public interface GoOutSearchView extends BaseView {

    void showBanners(List<BannerAd> data);

    /**
     * Some methods take ArrayList and others List, so a caller holding only a List must supply an
     * ArrayList for these.
     */
    void showNotices(ArrayList<Notice> data);

    void showLabels(ArrayList<LabelTag> data);

    void showStationCollects(ArrayList<stationCollect> data);

    void showRunTimes(List<StationRunTimeModelList> data);

    void showTip(Tip tip);

    void showStations(ArrayList<Station> data);

    void showLines(ArrayList<lineCollect> data);
}
