/*
 * Thin wrappers over Android's Log at info, error and debug level; String.valueOf turns a null
 * message into the text "null" rather than failing.
 */
package abc.log;

import android.util.Log;

/**
 * Log of the Bluetooth ride-code SDK.
 */
public final class BleLog {

    private BleLog() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
