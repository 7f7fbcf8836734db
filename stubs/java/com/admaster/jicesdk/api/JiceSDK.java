// Stand-in for the AdMaster JiCe analytics SDK's entry point (com.admaster.jicesdk.api), which no
// registry serves. Analytics is a plain stand-in: events are logged on this machine and sent
// nowhere. Written from the project's call site (utils/JiCeUtil): only the members it uses.
package com.admaster.jicesdk.api;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * The analytics client: one per process, made by {@link #getInstance(Context, JiceConfig)};
 * {@link #onEvent(String, Map)} takes an event ("clk", "view", ...) with its fields.
 */
public class JiceSDK {

    private static JiceSDK instance;

    private final JiceConfig config;

    private JiceSDK(JiceConfig config) {
        this.config = config;
    }

    public static synchronized JiceSDK getInstance(Context context, JiceConfig config) {
        if (instance == null) {
            instance = new JiceSDK(config);
        }
        return instance;
    }

    public void onEvent(String eventName, Map<String, ?> fields) {
        Log.d("JiceSDK", eventName + " " + fields);
    }
}
