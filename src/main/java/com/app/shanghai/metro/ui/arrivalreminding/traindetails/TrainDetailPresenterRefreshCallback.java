/*
 * Handles each periodic run time reply: finds the tracked train group in the line's train lists,
 * stores its end station and direction on the presenter, then starts the presenter's arrival,
 * opening direction, station url, line detail and congestion loads. When the train is not found,
 * it clears the end station, shows an empty direction and arrival, and falls back to the task's
 * direction.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.output.TrainRunTimeModeRsp;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.List;

class TrainDetailPresenterRefreshCallback extends ResponseCallback<TrainRunTimeModeRsp> {
    final TrainDetailPresenterRefreshTask task;

    TrainDetailPresenterRefreshCallback(TrainDetailPresenterRefreshTask task, BaseView view) {
        super(view);
        this.task = task;
    }

    @Override
    protected void onFailure(String code, String msg) {
        task.presenter.view.showMsg(msg);
        task.presenter.view.hideLoading();
    }

    @Override
    protected void onSuccess(TrainRunTimeModeRsp trainRunTimeModeRsp) {
        if ("9999".equals(trainRunTimeModeRsp.errCode)) {
            if (trainRunTimeModeRsp.trainRunTimeModel != null) {
                // Starts at 2 and becomes 1 only when the group appears in downTrainData; a group
                // listed only in upTrainData keeps 2, so findTrainDetail then searches
                // upTrainData.
                int direction = 2;

                List<TrainDetail> upTrainData = trainRunTimeModeRsp.trainRunTimeModel.upTrainData;
                if (upTrainData != null) {
                    for (TrainDetail detail : upTrainData) {
                        StringUtils.equals(detail.trainGroupId, task.trainGroupId);
                    }
                }

                List<TrainDetail> downTrainData = trainRunTimeModeRsp.trainRunTimeModel.downTrainData;
                if (downTrainData != null) {
                    for (TrainDetail detail : downTrainData) {
                        if (StringUtils.equals(detail.trainGroupId, task.trainGroupId)) {
                            direction = 1;
                        }
                    }
                }

                TrainDetail detail = task.presenter.findTrainDetail(trainRunTimeModeRsp.trainRunTimeModel, task.trainGroupId, direction);

                if (detail != null) {
                    task.presenter.endStationName = detail.endStationName;
                    task.presenter.view.showTrainDirection(detail.endStationName,
                            StringUtils.equals(detail.beginStationName, detail.endStationName), direction);
                    task.presenter.loadStationRunTime(detail.endStationName, task.lineNo, direction);
                    // Stored on the presenter because loadOpeningDirection reads it a few lines
                    // below.
                    task.presenter.direction = direction;

                } else {
                    task.presenter.endStationName = "";
                    task.presenter.view.showTrainDirection("", true, task.direction);
                    task.presenter.view.showTrainArrival(-1, "", null);
                    task.presenter.direction = task.direction;
                }

                // These loads read the endStationName and direction just set. loadOpeningDirection
                // and loadStationUrl send requests only after loadLineDetail has filled the
                // station list.
                task.presenter.loadOpeningDirection();

                task.presenter.loadStationUrl();

                //获取线路站点数据
                task.presenter.loadLineDetail(task.lineNo);
                // Congestion is skipped when the end station name is empty, as in the not-found
                // branch.
                task.presenter.loadCongestion(task.presenter.endStationName);
            }
        }
    }
}
