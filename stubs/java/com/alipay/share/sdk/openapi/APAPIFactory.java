// Stand-in for the Alipay share SDK's com.alipay.share.sdk.openapi.APAPIFactory (not served; its
// members are obfuscated and the project calls them by those names): makes the API object.
package com.alipay.share.sdk.openapi;

import android.content.Context;

public final class APAPIFactory {
    private APAPIFactory() {
    }

    /** The API object for appId. */
    public static IAPApi a(Context context, String appId) {
        return new IAPApi();
    }
}
