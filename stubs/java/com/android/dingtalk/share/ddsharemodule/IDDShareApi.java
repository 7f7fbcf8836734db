// Stand-in for the DingTalk share SDK's com.android.dingtalk.share.ddsharemodule.IDDShareApi (not
// served). Sharing to DingTalk is a social service: this stand-in has no DingTalk client to talk to,
// so the client counts as not installed, supports no API, and nothing is sent.
package com.android.dingtalk.share.ddsharemodule;

import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

public class IDDShareApi {
    IDDShareApi() {
    }

    public boolean isDDAppInstalled() {
        return false;
    }

    public boolean isDDSupportAPI() {
        return false;
    }

    /** True when the request reached the DingTalk client. */
    public boolean sendReq(SendMessageToDD.Req req) {
        return false;
    }
}
