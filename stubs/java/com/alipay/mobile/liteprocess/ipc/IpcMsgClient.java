// Stand-in for mPaaS com.alipay.mobile.liteprocess.ipc.IpcMsgClient (not served): the lite-process
// side of the message channel, kept in this one process. send hands the message to the request
// handler IpcMsgServer has for the channel, with replyTo set to this side's response handler.
package com.alipay.mobile.liteprocess.ipc;

import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class IpcMsgClient {
    private static final Map<String, Handler> RSP_HANDLERS = new HashMap<String, Handler>();

    private IpcMsgClient() {
    }

    public static synchronized void registerRspBizHandler(String biz, Handler handler) {
        RSP_HANDLERS.put(biz, handler);
    }

    public static void send(String biz, Message msg) {
        Handler server = IpcMsgServer.reqHandler(biz);
        if (server == null) {
            Log.w("IpcMsgClient", "no request handler for " + biz);
            return;
        }
        Handler response;
        synchronized (IpcMsgClient.class) {
            response = RSP_HANDLERS.get(biz);
        }
        if (response != null) {
            msg.replyTo = new Messenger(response);
        }
        server.sendMessage(msg);
    }
}
