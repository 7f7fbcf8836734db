/*
 * Finish callback for the save in FlowListSubscriber; it empties the presenter's shared record
 * list and refills it from the stored records through loadAllRecords.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import abc.travel.DayTickGuard;

class FlowClearReloadCallback implements DayTickGuard.FinishCallback {
    final FlowListSubscriber subscriber;

    FlowClearReloadCallback(FlowListSubscriber flowListSubscriber) {
        subscriber = flowListSubscriber;
    }

    @Override
    public void onFinish() {
        subscriber.presenter.pinnedRecords.clear();
        subscriber.presenter.loadAllRecords(subscriber.context);
    }
}
