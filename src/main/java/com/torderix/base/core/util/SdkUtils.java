/*
 * Debug logging under one tag, plus checks of whether Bluetooth and NFC are switched on.
 */
package com.torderix.base.core.util;

import android.bluetooth.BluetoothAdapter;
import android.nfc.NfcAdapter;
import android.util.Log;

import com.torderix.common.base.util.ContextHolder;

/**
 * H5页面桥接的日志与设备状态
 */
public final class SdkUtils {

    public static final String TAG = "BwtJsObj";

    private SdkUtils() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static boolean isBluetoothEnabled() {
        // The default adapter is null on devices without Bluetooth, which reads as disabled.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isNfcEnabled() {
        // Until ContextHolder has a context, NFC reads as disabled.
        if (ContextHolder.getContext() == null) {
            return false;
        }
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(ContextHolder.getContext());
        return adapter != null && adapter.isEnabled();
    }
}
