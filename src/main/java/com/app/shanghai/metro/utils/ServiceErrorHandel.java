/*
 * A non-IO error without a message also gets the network text, so the caller always receives a
 * string to show.
 */
package com.app.shanghai.metro.utils;

import com.app.shanghai.metro.MyApp;
import com.app.shanghai.metro.R;

import java.io.IOException;

/**
 * The message shown for a failed request: a network failure (no connection, timeout) gives the
 * app's network-error text, anything else its own message.
 */
public class ServiceErrorHandel {

    public static String dealError(Throwable t) {
        // instanceof is false for null, and t == null is tested before getMessage is called.
        if (t instanceof IOException || t == null || t.getMessage() == null) {
            return MyApp.getInstance().getString(R.string.network_error);
        }
        return t.getMessage();
    }
}
