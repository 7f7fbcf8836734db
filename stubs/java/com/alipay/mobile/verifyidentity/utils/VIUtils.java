// Stand-in for mPaaS verify-identity com.alipay.mobile.verifyidentity.utils.VIUtils (not served). The
// SMS code is the only verification method here, so there are no other methods to offer: the request
// is logged and the screen stays.
package com.alipay.mobile.verifyidentity.utils;

import android.app.Activity;

import com.alipay.mobile.verifyidentity.log.VerifyLogCat;
import com.alipay.mobile.verifyidentity.module.MicroModule;
import com.alipay.mobile.verifyidentity.module.MicroModuleContext;

public final class VIUtils {
    private VIUtils() {
    }

    public static void showOtherVerifyMethods(MicroModuleContext context, Activity activity, MicroModule module) {
        VerifyLogCat.d("VIUtils", "no other verify method for " + (module == null ? null : module.getModuleName()));
    }
}
