/*
 * Callback contract from the arrival reminder presenter to its screen, added to the shared loading
 * and error hooks of BaseView. Each method delivers one separately loaded result for the line or
 * the current station, from train positions to notices to the beacon-based train location. The
 * interface fixes no order among these methods, and the screen may receive only some of them.
 */
package com.app.shanghai.metro.ui.arrivalreminding;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.PositionRsp;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.StationTrainFreeRspModel;
import com.app.shanghai.metro.output.TrainRunTimeDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * What the arrival reminder presenter hands to the timetable screen of one line.
 */
public interface ArrivalRemindingView extends BaseView {

    /**
     * The text the current station is taken from (it may be longer than a station name, or empty
     * when no station could be found).
     */
    void onStationNameMatched(String stationName);

    void onStationInfoLoaded(StationSimpleRsp stationInfo);

    /**
     * Where the trains of the line are, in both directions.
     */
    void onRunTimeLoaded(TrainRunTimeDetail timeDetail);

    /**
     * The line's stations in up order.
     */
    void onStationsLoaded(ArrayList<Station> stations);

    /**
     * Receives the notices as a list, whereas onLineNoticeLoaded gets a single message string.
     */
    void onNoticesLoaded(ArrayList<Notice> notices);

    void onLineNoticeLoaded(String msg);

    /**
     * The next arrivals at the current station and the crowding of the trains coming to it.
     */
    void onTrainStatusLoaded(List<StationRunTimeModelList> models, List<StationTrainFreeRspModel> trainFreeRspModelList);

    /**
     * The train (and carriage) the scanned beacons were found in.
     */
    void onTrainPositionLoaded(PositionRsp data);
}
