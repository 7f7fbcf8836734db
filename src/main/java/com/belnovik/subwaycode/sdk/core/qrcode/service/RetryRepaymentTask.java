/*
 * A Timer task that, when it fires, runs the repayment-result query again with the poller's trade
 * number, timer and callback and a retry count one higher.
 */
package com.belnovik.subwaycode.sdk.core.qrcode.service;

import java.util.TimerTask;

class RetryRepaymentTask extends TimerTask {
    final RepaymentResultPoller poller;

    RetryRepaymentTask(RepaymentResultPoller poller) {
        this.poller = poller;
    }

    @Override
    public void run() {
        SubwayCodeSdk.affirmRepaymentResult(this.poller.tradeNo, this.poller.retryCount + 1, this.poller.timer, this.poller.callback);
    }
}
