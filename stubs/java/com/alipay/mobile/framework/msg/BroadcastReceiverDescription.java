// Stand-in for the mPaaS framework's com.alipay.mobile.framework.msg.BroadcastReceiverDescription (not
// served): a receiver registered for the message codes (broadcast actions) it handles.
package com.alipay.mobile.framework.msg;

import com.alipay.mobile.framework.MicroDescription;

public class BroadcastReceiverDescription extends MicroDescription<BroadcastReceiverDescription> {
    private String[] msgCode;

    public String[] getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String[] msgCode) {
        this.msgCode = msgCode;
    }
}
