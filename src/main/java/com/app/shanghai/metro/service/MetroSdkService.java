/*
 * Declares a static request for a page address and the single-method callback through which a
 * string address would be handed over.
 */
package com.app.shanghai.metro.service;

import android.content.Context;

/**
 * Asks the metro SDK for the address of its service page (shortcut 0030) and hands it to the
 * callback. The SDK that issues this address is not part of the project, so no address is
 * delivered.
 */
public class MetroSdkService {

    public interface MetroSdkCallback {
        void onResult(String url);
    }

    public static void requestUrl(Context context, MetroSdkCallback callback) {
    }
}
