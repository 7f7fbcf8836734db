package com.app.shanghai.metro;

import abc.module.ApplicationModule;

import app.di.AppComponent;
import app.di.DaggerAppComponent;

import com.alipay.mobile.framework.LauncherApplicationAgent;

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

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        baseComponent = DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }
}
