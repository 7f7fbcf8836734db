/*
 * Hands out one shared instance that finds the running process's Application through reflection on
 * ActivityThread, for code that was given no Context.
 */
package com.torderix.go.go.helper;

import android.app.Application;
import android.content.Context;

/**
 * 取当前进程的Application（SDK未单独初始化Context时使用）
 */
public final class AppHelper {

    private static final AppHelper INSTANCE = new AppHelper();

    private AppHelper() {
    }

    public static AppHelper getInstance() {
        return INSTANCE;
    }

    public Context getApplicationContext() {
        try {
            // currentApplication is static, so invoke gets a null receiver; a null result passes
            // the cast and is returned as null, while any reflection failure becomes an
            // IllegalStateException.
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Application) app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no current application", e);
        }
    }
}
