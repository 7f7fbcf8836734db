// Stand-in for mPaaS com.alipay.mobile.liteprocess.ipc.IpcMsgServer (not served): the main-process
// side of the lite-process message channel, kept in this one process. A request sent on a business
// channel reaches the handler registered for it; reply answers through the request's replyTo.
package com.alipay.mobile.liteprocess.ipc;

import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class IpcMsgServer {
    private static final Map<String, Handler> REQ_HANDLERS = new HashMap<String, Handler>();

    private IpcMsgServer() {
    }

    public static synchronized void registerReqBizHandler(String biz, Handler handler) {
        REQ_HANDLERS.put(biz, handler);
    }

    static synchronized Handler reqHandler(String biz) {
        return REQ_HANDLERS.get(biz);
    }

    public static void reply(Messenger replyTo, String biz, Message msg) {
        if (replyTo == null) {
            Log.w("IpcMsgServer", "no replyTo for " + biz);
            return;
        }
        try {
            replyTo.send(msg);
        } catch (RemoteException e) {
            Log.w("IpcMsgServer", "reply failed on " + biz, e);
        }
    }
}
