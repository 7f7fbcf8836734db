/*
 * Starts the app process: on creation it loads the preferences, initializes logging and several
 * SDKs, registers one more framework service and builds the Dagger component. The process-wide
 * instance and component live in static fields set by onCreate, so getInstance and
 * getBaseComponent return null until it has run.
 */
package com.app.shanghai.metro;

import com.belnovik.subwaycode.sdk.common.RPSDK;
import abc.module.ApplicationModule;

import app.di.AppComponent;
import app.di.DaggerAppComponent;
import app.sdk.SdkEntry;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.verifyidentity.alipay.service.VerifyIdentityService;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceColorUtils;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.quavevo.xmbrtlib.XMBRTLib;
import com.elvishew.xlog.XLog;
import com.torderix.tjsdk.TJMetroSdk;

/**
 * The application. It is the framework's launcher agent and holds the application-wide injector;
 * getInstance() is used throughout as the application Context.
 */
public class MyApp extends LauncherApplicationAgent {

    private static MyApp instance;

    private static AppComponent baseComponent;

    public static MyApp getInstance() {
        return instance;
    }

    public static AppComponent getBaseComponent() {
        return baseComponent;
    }

    /**
     * The preferences come first: the user, language and city settings read by everything after
     * are kept there. The launcher agent sets up the framework context with its RPC service; it
     * serves the services the meta-info describes (the share service among them), and the external
     * service that none describes is registered on it here.
     */
    @Override
    public void onCreate() {
        SharePreferenceUtils.getInstance(this);
        SharePreferenceColorUtils.getInstance(this);
        super.onCreate();
        // Set after super.onCreate, so anything run inside the framework's own startup still gets
        // null from getInstance.
        instance = this;
        XLog.init();
        RPSDK.getInstance().registerRPSDK(this);
        TJMetroSdk.getInstance().initRideSdk(this, AppConstants.TJ_APP_KEY, AppConstants.TJ_APP_SECRET);
        SdkEntry.init(this);
        XMBRTLib.init(this, AppUserInfoUitl.getInstance().getUserId(), AppUserInfoUitl.getInstance().getMobile(),
                "https://gt.quavevo.com/");
        MicroApplicationContext context = getMicroApplicationContext();
        context.registerExtService(VerifyIdentityService.class.getName(), new VerifyIdentityService());
        // Built last, so objects the component creates find every library above already
        // initialized.
        baseComponent = DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }
}
