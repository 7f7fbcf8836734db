/*
 * Wraps a LinkedHashMap keyed by device address that a scan fills through addDevice and a screen
 * reads through getDeviceList.
 */
package com.app.shanghai.metro.utils.blueutil;

import com.app.shanghai.library.bluetoothlib.device.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The devices seen in one scan, one entry per address: a newer advertisement of a known device
 * replaces the older one and keeps its place.
 */
public class BluetoothLeDeviceStore {

    private final Map<String, BluetoothLeDevice> devices = new LinkedHashMap<>();

    public void addDevice(BluetoothLeDevice device) {
        if (device == null) {
            return;
        }
        // put on an existing key replaces the value but keeps the key's position, so list order is
        // first-seen order.
        devices.put(device.getAddress(), device);
    }

    public List<BluetoothLeDevice> getDeviceList() {
        // Returns a fresh copy, so later adds or clear() do not change a list already handed out.
        return new ArrayList<>(devices.values());
    }

    public void clear() {
        devices.clear();
    }
}
