/*
 * Timer callback created by startPolling. Each tick sends queryBindStatus for the stored channel,
 * org and user, and the reply goes to a new PayPollCallback.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou;

import com.app.shanghai.metro.output.PayBean;
import com.app.shanghai.metro.utils.TimeCountUtil;

class PayPollNext implements TimeCountUtil.IRxNext {

    final LanZhouPresenter presenter;
    final PayBean bean;
    final String orgId;
    final String userId;

    PayPollNext(LanZhouPresenter presenter, PayBean bean, String orgId, String userId) {
        this.presenter = presenter;
        this.bean = bean;
        this.orgId = orgId;
        this.userId = userId;
    }

    @Override
    public void doNext(long number) {
        // On tick 2 the timer is cancelled, but that tick's query below still goes out.
        if (number == 2) {
            TimeCountUtil.cancel();
        }

        presenter.dataService.queryBindStatus(presenter.view.context(), bean.getPayChannel(), bean.getPayType(), bean.getPayInfoID(), orgId, userId, new PayPollCallback(this, presenter.view));
    }
}
