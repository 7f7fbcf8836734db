/*
 * Reads the iBeacon fields at fixed places after the offset BeaconUtils finds: 16 UUID bytes as
 * hex grouped 8-4-4-4-12, then major and minor as two-byte high-byte-first numbers.
 */
package com.app.shanghai.library.bluetoothlib.device.beacon.ibeacon;

import com.app.shanghai.library.bluetoothlib.device.BluetoothLeDevice;
import com.app.shanghai.library.bluetoothlib.device.beacon.BeaconUtils;

import java.util.Locale;

/**
 * An iBeacon read from a scanned device's record: its proximity UUID (as
 * "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx", lower case), major and minor. Callers build it only
 * for a device that BeaconUtils resolved as an iBeacon.
 */
public class IBeaconDevice {

    private final String uuid;
    private final int major;
    private final int minor;

    public IBeaconDevice(BluetoothLeDevice device) {
        byte[] record = device.getScanRecord();
        // the company id and the two iBeacon prefix bytes come before the UUID
        int start = BeaconUtils.iBeaconDataStart(record) + 4;
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            // The & 0xFF stops a negative byte from sign-extending, so each byte prints as exactly
            // two hex digits.
            hex.append(String.format(Locale.US, "%02x", record[start + i] & 0xFF));
        }
        uuid = hex.substring(0, 8) + "-" + hex.substring(8, 12) + "-" + hex.substring(12, 16) + "-"
                + hex.substring(16, 20) + "-" + hex.substring(20, 32);
        // High byte first: bytes 1 and 2 give (1 << 8) | 2 = 258.
        major = ((record[start + 16] & 0xFF) << 8) | (record[start + 17] & 0xFF);
        minor = ((record[start + 18] & 0xFF) << 8) | (record[start + 19] & 0xFF);
    }

    public String getUuid() {
        return uuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }
}
