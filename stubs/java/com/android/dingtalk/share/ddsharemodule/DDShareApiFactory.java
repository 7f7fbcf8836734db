// Stand-in for the DingTalk share SDK's com.android.dingtalk.share.ddsharemodule.DDShareApiFactory
// (not served): makes the API object.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;

public final class DDShareApiFactory {
    private DDShareApiFactory() {
    }

    public static IDDShareApi createDDShareApi(Context context, String appId, boolean checkSignature) {
        return new IDDShareApi();
    }
}
