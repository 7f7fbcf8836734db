/*
 * Runs once per tick of the TimeCountUtil timer that the presenter starts, and asks the server for
 * the open result of the stored pay channel. The answer goes to PayQueryCallback.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou;

import com.app.shanghai.metro.output.PayBean;
import com.app.shanghai.metro.utils.TimeCountUtil;

class PayPollCallback implements TimeCountUtil.IRxNext {

    final XuZhouOpenPresenter presenter;

    final PayBean payBean;
    final String orgId;
    final String userId;

    PayPollCallback(XuZhouOpenPresenter presenter, PayBean payBean, String orgId, String userId) {
        this.presenter = presenter;
        this.payBean = payBean;
        this.orgId = orgId;
        this.userId = userId;
    }

    @Override
    public void doNext(long number) {
        // Tick 2 cancels the shared timer, but the query below is still sent for that tick.
        if (number == 2) {
            TimeCountUtil.cancel();
        }
        presenter.dataService.queryOpenResult(presenter.view.context(), payBean.getPayChannel(), payBean.getPayType(), payBean.getPayInfoID(), orgId, userId, new PayQueryCallback(this,presenter.view));
    }
}
