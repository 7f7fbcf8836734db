/*
 * Callbacks the presenter uses to hand line and station lists to the chooser screen, alongside the
 * loading and message calls it makes through BaseView.
 */
package com.app.shanghai.metro.ui.choicestation;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.Station;

import java.util.ArrayList;

public interface ChoiceStationView extends BaseView {
    /**
     * 显示线路列表
     */
    void showLines(ArrayList<Line> lineList);

    /**
     * 显示线路站点列表
     */
    void showLineStations(ArrayList<Station> stationList);

    /**
     * 显示附近站点
     */
    void showNearbyStations(ArrayList<Station> stationList);

    /**
     * 显示附近站点详情
     */
    void showNearbyStationDetails(ArrayList<Station> stationList);
}
