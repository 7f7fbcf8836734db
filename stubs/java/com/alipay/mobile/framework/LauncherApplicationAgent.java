/*
 * Stand-in for the mPaaS framework's LauncherApplicationAgent (com.alipay.mobile.framework), which
 * is not served by any registry. Here the agent is the running Application itself (the app's
 * MyApp extends it): getInstance() answers the started application, and it owns the one
 * MicroApplicationContext and a BundleContext whose bundles all resolve to the app's resources.
 * Only the members the project calls.
 */
package com.alipay.mobile.framework;

import android.app.Application;
import android.content.res.Resources;

import com.alipay.mobile.framework.service.common.RpcService;

public class LauncherApplicationAgent extends Application {

    private static LauncherApplicationAgent instance;

    private MicroApplicationContext microApplicationContext;

    public static LauncherApplicationAgent getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        microApplicationContext = new MicroApplicationContext(this);
        microApplicationContext.registerService(RpcService.class.getName(), new RpcService());
    }

    public MicroApplicationContext getMicroApplicationContext() {
        return microApplicationContext;
    }

    public BundleContext getBundleContext() {
        return new BundleContext();
    }

    /**
     * Resources of an mPaaS bundle; the app is a single bundle here.
     */
    public class BundleContext {
        public Resources getResourcesByBundle(String bundleName) {
            return getResources();
        }
    }
}
