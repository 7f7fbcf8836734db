/*
 * Walks a scan record's AD structures to find iBeacon manufacturer data. resolve turns the found
 * offset into a BeaconType, and IBeaconDevice reads its fields from the same offset.
 */
package com.app.shanghai.library.bluetoothlib.device.beacon;

import com.app.shanghai.library.bluetoothlib.device.BluetoothLeDevice;

/**
 * Reads the beacon type from a scan record. An iBeacon advertisement carries a manufacturer
 * specific AD structure (type 0xFF) of Apple (company id 0x004C, little endian) whose data starts
 * with 0x02 0x15, followed by the 16-byte UUID, the 2-byte major, the 2-byte minor and the
 * 1-byte measured power.
 */
public class BeaconUtils {

    static final int AD_TYPE_MANUFACTURER = 0xFF;
    /** Company id (2), iBeacon type (1), length (1), UUID (16), major (2), minor (2), power (1). */
    static final int IBEACON_DATA_LENGTH = 25;

    private BeaconUtils() {
    }

    public static BeaconType resolve(BluetoothLeDevice device) {
        if (device == null) {
            return BeaconType.NOT_A_BEACON;
        }
        return iBeaconDataStart(device.getScanRecord()) >= 0 ? BeaconType.IBEACON : BeaconType.NOT_A_BEACON;
    }

    /**
     * Offset in the scan record of the iBeacon manufacturer data (its company id), or -1 when the
     * record holds none.
     */
    public static int iBeaconDataStart(byte[] record) {
        if (record == null) {
            return -1;
        }
        // Each structure is a length byte (counting type and data), then the type byte and the
        // data; a structure with length 2 at 0 moves pos to 3.
        int pos = 0;
        while (pos < record.length) {
            int length = record[pos] & 0xFF;
            // A zero length marks padding after the last structure, so the walk stops.
            if (length == 0) {
                break;
            }
            // A length byte at the very end has no type after it, so -1 can never match.
            int type = pos + 1 < record.length ? record[pos + 1] & 0xFF : -1;
            int data = pos + 2;
            // The range checks come first, so none of the four byte comparisons can index past the
            // array.
            if (type == AD_TYPE_MANUFACTURER && length - 1 >= IBEACON_DATA_LENGTH && data + IBEACON_DATA_LENGTH <= record.length
                    && (record[data] & 0xFF) == 0x4C && record[data + 1] == 0x00
                    && (record[data + 2] & 0xFF) == 0x02 && (record[data + 3] & 0xFF) == 0x15) {
                return data;
            }
            // Skips the length byte plus length bytes; length 26 at pos 3 lands on 30.
            pos += length + 1;
        }
        return -1;
    }
}
