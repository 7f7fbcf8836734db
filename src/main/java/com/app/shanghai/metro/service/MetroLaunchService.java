/*
 * Singleton that starts the package's own launcher intent from any context.
 */
package com.app.shanghai.metro.service;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the app at its launch screen.
 */
public class MetroLaunchService {

    private static final MetroLaunchService INSTANCE = new MetroLaunchService();

    public static MetroLaunchService getInstance() {
        return INSTANCE;
    }

    public void open(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A package without a launcher activity yields null, and then nothing is started.
        if (intent != null) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-activity context.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
