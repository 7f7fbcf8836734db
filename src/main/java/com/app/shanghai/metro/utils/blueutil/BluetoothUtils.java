/*
 * Holds the context and the BluetoothAdapter, looked up once in the constructor. The scanner reads
 * the adapter through the package-private getter, while screens check the state and ask the user
 * to switch bluetooth on.
 */
package com.app.shanghai.metro.utils.blueutil;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * The phone's bluetooth state for the train lookup: whether the adapter is on, whether BLE is
 * supported, and the system request to switch it on.
 */
public class BluetoothUtils {

    /**
     * Request code the Activity receives in onActivityResult after the enable prompt.
     */
    public static final int REQUEST_ENABLE_BT = 2001;

    private final Context context;
    private final BluetoothAdapter bluetoothAdapter;

    public BluetoothUtils(Context context) {
        this.context = context;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Falls back to the default adapter when the system service is missing. On a phone without
        // bluetooth the adapter is null and isBluetoothOn() returns false.
        this.bluetoothAdapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public boolean isBluetoothOn() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public boolean isBluetoothLeSupported() {
        // Checks for the hardware feature, whether or not bluetooth is currently on.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /** Asks the system to switch bluetooth on when the phone has it and it is off. */
    public void askUserToEnableBluetoothIfNeeded() {
        if (bluetoothAdapter == null || bluetoothAdapter.isEnabled()) {
            return;
        }
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_ENABLE_BT);
        } else {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, and
            // no result comes back in that case.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
