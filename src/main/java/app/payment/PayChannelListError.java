/*
 * Handles a failed pay-channel-list request. PayManager decides whether the failure is reported,
 * and only then does the caller's callback receive the code and message.
 */
package app.payment;

import com.torderix.tjsdk.bwtinterface.OnGetPayChannelListCallBack;

import abc.common.ErrorCallback;

public class PayChannelListError extends ErrorCallback<Throwable> {
    public final PayManager manager;
    public final OnGetPayChannelListCallBack callback;

    public PayChannelListError(PayManager manager, OnGetPayChannelListCallBack callback) {
        this.manager=manager;
        this.callback=callback;
    }

    @Override
    public void onError(String code, String msg) {
        // The method name is passed inline here, and the argument array holds just the callback.
        if(PayManager.shouldNotifyError(manager,code,"getPayChannelList",OnGetPayChannelListCallBack.class,new Object[]{callback})){
            callback.error(code, msg);
        }
    }
}
