/*
 * Holds one scan result in final fields and hands its address and raw record to the beacon parsing
 * code.
 */
package com.app.shanghai.library.bluetoothlib.device;

import android.bluetooth.BluetoothDevice;

/**
 * One BLE advertisement as the scan callback delivered it: the device, its signal strength, the
 * raw scan record and the time it was seen.
 */
public class BluetoothLeDevice {

    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;
    private final long timestamp;

    public BluetoothLeDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestamp) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestamp = timestamp;
    }

    /** The device's hardware address, the key the device store keeps one entry per. */
    public String getAddress() {
        // A missing device yields a null address rather than an exception.
        return device != null ? device.getAddress() : null;
    }

    /**
     * Returns the stored array itself, so changing its bytes changes what every later reader of
     * this record sees.
     */
    public byte[] getScanRecord() {
        return scanRecord;
    }
}
