/*
 * Finish callback that DayFlowListSubscriber passes to DayTickGuard.saveTravelFlows; it empties
 * the presenter's record list and reloads it for the subscriber's page.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import abc.travel.DayTickGuard;

class DayClearReloadCallback implements DayTickGuard.FinishCallback {
    final DayFlowListSubscriber subscriber;

    DayClearReloadCallback(DayFlowListSubscriber daySubscriber) {
        subscriber = daySubscriber;
    }

    @Override
    public void onFinish() {
        subscriber.presenter.pinnedRecords.clear();
        subscriber.presenter.loadRecordsFrom(subscriber.context, subscriber.page);
    }
}
