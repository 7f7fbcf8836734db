/*
 * Handles a failed request for all pay channels, holding the manager and the caller's callback
 * that are needed to decide whether the failure gets reported.
 */
package app.payment;

import com.torderix.tjsdk.bwtinterface.OnGetAllPayChannelListCallBack;

import abc.common.ErrorCallback;

public class AllPayChannelListError extends ErrorCallback<Throwable> {
    public final PayManager manager;
    public final OnGetAllPayChannelListCallBack callback;
    public AllPayChannelListError(PayManager manager,OnGetAllPayChannelListCallBack callback) {
        this.manager=manager;
        this.callback=callback;
    }

    @Override
    public void onError(String code, String msg) {
        String methodName = "getAllPayChannelList";
        // The argument array holds only the callback, and the callback hears the error only when
        // PayManager.shouldNotifyError returns true.
        if(PayManager.shouldNotifyError(manager,code,methodName,OnGetAllPayChannelListCallBack.class,new Object[]{callback})){
            callback.error(code, msg);
        }
    }
}
