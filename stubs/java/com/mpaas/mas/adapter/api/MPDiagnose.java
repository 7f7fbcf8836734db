/*
 * Stand-in for the mPaaS diagnosis entry com.mpaas.mas.adapter.api.MPDiagnose (not served by any
 * registry). Only initSyncChannel is called; the diagnosis channel (remote log pulls) has no server
 * here, so it opens nothing.
 */
package com.mpaas.mas.adapter.api;

import android.content.Context;

public class MPDiagnose {

    public static void initSyncChannel(Context context) {
    }
}
