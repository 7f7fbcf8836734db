/*
 * Timer tick handler for bind polling. Each tick sends queryBindResult with the selected channel's
 * fields and the org and user IDs, and BindResultCallback handles the answer.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.citysign;

import com.app.shanghai.metro.output.PayBean;
import com.app.shanghai.metro.utils.TimeCountUtil;

class PollTickListener implements TimeCountUtil.IRxNext {
    final AliPaySignOpenPresenterImpl presenter;
    final PayBean payBean;
    final String orgId;
    final String userId;

    PollTickListener(AliPaySignOpenPresenterImpl presenter, PayBean payBean, String orgId, String userId) {
        this.presenter = presenter;
        this.payBean = payBean;
        this.orgId = orgId;
        this.userId = userId;
    }

    @Override
    public void doNext(long number) {
        // The tick numbered 2 stops the timer, but its query below is still sent, so it is the
        // last query of this poll.
        if (number == 2) {
            TimeCountUtil.cancel();
        }

        presenter.dataService.queryBindResult(presenter.view.context(), payBean.getPayChannel(), payBean.getPayType(), payBean.getPayInfoID(), orgId, userId, new BindResultCallback(this, presenter.view));
    }
}
