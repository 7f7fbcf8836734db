// Stand-in for the Alipay share SDK's com.alipay.share.sdk.openapi.IAPAPIEventHandler (not served;
// obfuscated member names as the project calls them).
package com.alipay.share.sdk.openapi;

public interface IAPAPIEventHandler {
    /** Told the response to a share request. */
    void a(BaseResp resp);
}
