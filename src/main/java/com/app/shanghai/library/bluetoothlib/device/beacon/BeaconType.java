/*
 * The only two results the beacon check gives: an iBeacon or not.
 */
package com.app.shanghai.library.bluetoothlib.device.beacon;

/**
 * What a scanned advertisement is, as BeaconUtils reads it from the scan record.
 */
public enum BeaconType {
    NOT_A_BEACON,
    IBEACON
}
