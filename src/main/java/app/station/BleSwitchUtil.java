/*
 * Keeps the ride code's Bluetooth switch as a single in-memory flag that setEnabled writes, always
 * answering true. Nothing here touches the Bluetooth adapter, and the flag is lost when the
 * process ends.
 */
package app.station;

import android.content.Context;

/**
 * The switch of the ride code's Bluetooth function: on while the code engine runs (it is switched
 * on when the engine starts and off when it stops). The phone's Bluetooth itself stays as the user
 * set it; the engine asks the user to turn it on when it is off.
 */
public final class BleSwitchUtil {

    /**
     * volatile, so a value written on one thread is seen by reads on other threads.
     */
    private static volatile boolean enabled;

    private BleSwitchUtil() {
    }

    /**
     * Switches the function on or off; true once it is in that state.
     */
    public static boolean setEnabled(Context context, boolean enabled) {
        BleSwitchUtil.enabled = enabled;
        return true;
    }
}
