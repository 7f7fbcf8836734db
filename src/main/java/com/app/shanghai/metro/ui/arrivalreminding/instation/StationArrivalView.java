/*
 * Callbacks through which StationArrivalPresenter renders a line's stations, its device elements
 * and the station-hall details; the presenter calls each one only while its view reference is
 * non-null.
 */
package com.app.shanghai.metro.ui.arrivalreminding.instation;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BlueToothElementDetail;
import com.app.shanghai.metro.output.BlueToothElementDetailInfo;
import com.app.shanghai.metro.output.Station;

import java.util.ArrayList;
import java.util.List;

public interface StationArrivalView extends BaseView {

    void showStations(ArrayList<Station> list);

    void showSingleDirectionDetails(BlueToothElementDetailInfo endTxtInfo,BlueToothElementDetailInfo gateEndTxtInfo,BlueToothElementDetailInfo stairsEndTxtInfo);

    /**
     * The three lists are grouped by location type (ends, gates, stairs), each holding up to one
     * entry per door side.
     */
    void showTwoWayDetails(List<BlueToothElementDetailInfo> endTxtInfoList,
                           List<BlueToothElementDetailInfo> gateEndTxtInfoList,
                           List<BlueToothElementDetailInfo> stairsEndTxtInfoList);

    void showOfficeLocation(int stationOfficeLocation);

    void showSingleDirectionElements(List<BlueToothElementDetail> list);

    void showDirectionalElements(List<BlueToothElementDetail> leftList, List<BlueToothElementDetail> rightList);
}
