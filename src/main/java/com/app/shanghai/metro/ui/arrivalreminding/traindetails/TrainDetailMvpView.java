/*
 * Callbacks that the train detail presenters push results into, each taking one loaded piece of
 * data to display, such as the train list, arrival countdown, station list, congestion or notices.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationCongestionModel;
import com.app.shanghai.metro.output.StationTrainFreeRspModel;
import com.app.shanghai.metro.output.TrailDetailModel;

import java.util.ArrayList;
import java.util.List;

public interface TrainDetailMvpView extends BaseView {

    void showTrainList(List<TrailDetailModel> trainDetailGetRes);

    void showTrainDirection(String endStationName, boolean isUp, int direction);

    /**
     * TrainDetailPresenter passes -1 when no arrival interval can be computed, and "" with null
     * trains when the tracked train is not found.
     */
    void showTrainArrival(long time, String endStationName, List<StationTrainFreeRspModel> freeTrains);

    void showStations(ArrayList<Station> stations);

    /**
     * TrainDetailPresenter sends "0" when no position data is available.
     */
    void showUpDownPosition(String updowmposition);

    void showCongestion(List<StationCongestionModel> data);

    void showBlueToothAvailable(boolean isPresent);

    void showStationUrl(String url, String clickUrl);

    void showOpeningDirection(String type);

    void showNotices(ArrayList<Notice> noticeList);
}
