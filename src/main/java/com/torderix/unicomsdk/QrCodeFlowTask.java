/*
 * A Runnable that resumes a stored Flow with its callback through BwtUnicomSDK.startFlow; it
 * serves as the success handler for QrCodeApi requests.
 */
package com.torderix.unicomsdk;

import abc.flow.Flow;

public final class QrCodeFlowTask implements Runnable {
    public final Flow flow;
    public Flow.Callback callback;

    public QrCodeFlowTask(Flow flow, Flow.Callback callback) {
        this.flow = flow;
        this.callback = callback;
    }

    @Override
    public final void run() {
        BwtUnicomSDK.startFlow(flow, callback);
    }
}
