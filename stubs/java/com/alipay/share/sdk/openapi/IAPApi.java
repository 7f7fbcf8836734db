// Stand-in for the Alipay share SDK's com.alipay.share.sdk.openapi.IAPApi (not served; obfuscated
// member names as the project calls them). Sharing to the Alipay client is a social service: this
// stand-in has no Alipay client to talk to, so the client counts as not installed, supports no API
// level, and nothing is sent or received.
package com.alipay.share.sdk.openapi;

import android.content.Intent;

public class IAPApi {
    IAPApi() {
    }

    /** Whether the Alipay client is installed. */
    public boolean a() {
        return false;
    }

    /** Whether the installed client supports sharing to a chat. */
    public boolean b() {
        return false;
    }

    /** The share API level of the installed client (84 and up for the life circle). */
    public int c() {
        return 0;
    }

    /** Reads a response from an intent: true when the intent carried an Alipay response. */
    public boolean a(Intent intent, IAPAPIEventHandler handler) {
        return false;
    }

    /** Sends a request: true when the request reached the Alipay client. */
    public boolean a(SendMessageToZFB.Req req) {
        return false;
    }
}
