/*
 * Stand-in for the mPaaS verify-identity callback
 * com.alipay.mobile.verifyidentity.callback.VIListenerByVerifyId (not served by any registry): told
 * the outcome of VerifyIdentityService.startVerifyByVerifyId.
 */
package com.alipay.mobile.verifyidentity.callback;

import com.alipay.mobile.verifyidentity.data.VerifyIdentityResult;

public interface VIListenerByVerifyId {
    void onVerifyResult(String verifyId, String bizResult, String extra, VerifyIdentityResult result);
}
