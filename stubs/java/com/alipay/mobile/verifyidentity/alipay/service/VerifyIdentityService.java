/*
 * Stand-in for the mPaaS verify-identity service
 * com.alipay.mobile.verifyidentity.alipay.service.VerifyIdentityService (not served by any
 * registry), looked up through MicroApplicationContext.getExtServiceByInterface. Written from the
 * project's call sites: only startVerifyByVerifyId. Verifying a person is a sign-in service, so this
 * one verifies nobody: every verification answers "cancelled" (code 1003) to its listener. A test
 * that needs another answer registers its own subclass.
 */
package com.alipay.mobile.verifyidentity.alipay.service;

import android.os.Bundle;

import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobile.verifyidentity.callback.VIListenerByVerifyId;
import com.alipay.mobile.verifyidentity.data.VerifyIdentityResult;

public class VerifyIdentityService extends ExternalService {

    /** Result code of a verification that was verified; the callers check for it. */
    public static final String VERIFIED = "1000";
    /** Result code of a verification the user left without finishing. */
    public static final String CANCELLED = "1003";

    /**
     * Starts the verification the server asked for under verifyId; the outcome reaches listener.
     */
    public void startVerifyByVerifyId(String verifyId, String bizName, String securityForm, Bundle params,
                                      VIListenerByVerifyId listener) {
        if (listener != null) {
            listener.onVerifyResult(verifyId, null, null, new VerifyIdentityResult(CANCELLED, "cancelled"));
        }
    }
}
