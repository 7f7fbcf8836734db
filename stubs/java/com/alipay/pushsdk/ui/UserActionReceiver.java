// Stand-in for mPaaS push com.alipay.pushsdk.ui.UserActionReceiver (not served): receives the user's
// action on a notification (MessageIntents). A click opens the message's URL through PushUtil; an
// ignored notification needs nothing.
package com.alipay.pushsdk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.data.MPPushMsg;
import com.alipay.pushsdk.util.PushUtil;

public class UserActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"mpaas.push.action.MESSAGE_CLICKED".equals(intent.getAction())) {
            return;
        }
        Object msg = intent.getSerializableExtra("mp_push_msg");
        if (msg instanceof MPPushMsg) {
            PushUtil.openUrl(context, (MPPushMsg) msg);
        }
    }
}
