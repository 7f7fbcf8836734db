// Stand-in for Alipay Inside com.alipay.android.phone.inside.framework.LauncherApplication (not
// served; obfuscated member names as the project calls them): the application the Inside SDK runs in.
package com.alipay.android.phone.inside.framework;

import android.content.Context;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public final class LauncherApplication {
    private LauncherApplication() {
    }

    /** The application context. */
    public static Context a() {
        return LauncherApplicationAgent.getInstance();
    }
}
