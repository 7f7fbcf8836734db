// Stand-in for com.shmetro.library.LibraryConfig (Shanghai metro Bluetooth ride-code library, not
// served): the library's context and server environment, read by abc.net.NetworkRequestHelper and
// app.station.FileStore. Written from those callers only.
package com.shmetro.library;

import android.content.Context;

public class LibraryConfig {

    public static final int ENV_PRODUCTION = 0;
    public static final int ENV_TEST = 1;

    private static int environment = ENV_TEST;

    /**
     * The application context: the one of the activity given to MetroConfig.init, else the running
     * application.
     */
    public static Context getContext() {
        if (SdkConfig.getActivity() != null) {
            return SdkConfig.getActivity().getApplicationContext();
        }
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getEnvironment() {
        return environment;
    }
}
