package app.station;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

/**
 * Turns the phone's Bluetooth on or off.
 */
public final class BleSwitchUtil {

    private BleSwitchUtil() {
    }

    /**
     * False when there is no Bluetooth or the switch was refused.
     */
    @SuppressWarnings("MissingPermission")
    public static boolean setEnabled(Context context, boolean enabled) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        try {
            return enabled ? adapter.enable() : adapter.disable();
        } catch (SecurityException e) {
            return false;
        }
    }
}
