/*
 * Callbacks the presenter uses to hand a loaded reminder detail and successful modify or cancel
 * results back to the screen.
 */
package com.app.shanghai.metro.ui.goout.notifydetail;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.collectStationRes;
import com.app.shanghai.metro.output.lineCollectDetailRes;

/**
 * 出行提醒详情页
 */
public interface TripRemindDetailView extends BaseView {
    void onDetailLoaded(lineCollectDetailRes detail);

    void onModifySuccess(collectStationRes response);

    void onCancelSuccess(collectStationRes response);
}
