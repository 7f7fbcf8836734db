/*
 * Stand-in for the mPaaS framework's MicroApplication (com.alipay.mobile.framework.app), which is
 * not served by any registry: a unit of the app inside the framework. Only the members called.
 */
package com.alipay.mobile.framework.app;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;

public abstract class MicroApplication {

    public MicroApplicationContext getMicroApplicationContext() {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext();
    }

    public Activity getTopActivity() {
        return getMicroApplicationContext().getTopActivity().get();
    }

    public void destroy(Bundle params) {
    }
}
