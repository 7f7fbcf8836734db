/*
 * One refresh tick for TrainDetailPresenter: each doNext requests the line's run time data and
 * hands the reply to a TrainDetailPresenterRefreshCallback, which reads this task's line, train
 * group and fallback direction.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import com.app.shanghai.metro.utils.TimeCountUtil;

class TrainDetailPresenterRefreshTask implements TimeCountUtil.IRxNext {
    final TrainDetailPresenter presenter;
    final String lineNo;
    final String trainGroupId;
    final int direction;

    TrainDetailPresenterRefreshTask(TrainDetailPresenter presenter, String lineNo, String trainGroupId, int direction) {
        this.presenter = presenter;
        this.lineNo = lineNo;
        this.trainGroupId = trainGroupId;
        this.direction = direction;
    }

    @Override
    public void doNext(long aLong) {
        // Exceptions thrown while issuing the request are swallowed, so a failing tick does not
        // propagate out of doNext.
        try {
            presenter.dataService.getTrainRunTime(lineNo, new TrainDetailPresenterRefreshCallback(this, presenter.view));
        } catch (Exception ignore) {
        }
    }
}
