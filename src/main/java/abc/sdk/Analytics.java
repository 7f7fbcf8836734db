/*
 * Static logger whose isEnabled always returns false. logEvent writes one info line tagged
 * "Analytics", for example "start [info] gencode: ok".
 */
package abc.sdk;

import android.util.Log;

/**
 * Event log of the ride-code SDK. Upload to an analytics service is off in this build
 * (isEnabled() is false); events are written to the Android log.
 */
public final class Analytics {

    private Analytics() {
    }

    public static boolean isEnabled() {
        return false;
    }

    public static void logEvent(String event, String level, String operation, String info) {
        Log.i("Analytics", event + " [" + level + "] " + operation + ": " + info);
    }
}
