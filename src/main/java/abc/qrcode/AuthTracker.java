/*
 * Reaches the current Application through reflection on ActivityThread, so code that holds no
 * Context can still obtain one.
 */
package abc.qrcode;

import android.content.Context;

/**
 * Gives the SDK storage the application context without it being handed in.
 */
public final class AuthTracker {

    private AuthTracker() {
    }

    /**
     * The running application, or null when there is none yet.
     */
    public static Context getAppContext() {
        // Any reflection failure, or a missing application, yields null instead of an exception,
        // so callers must check for null.
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception e) {
            return null;
        }
    }
}
