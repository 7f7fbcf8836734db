/*
 * Checks that BeaconUtils.resolve classifies a BluetoothLeDevice by its raw advertisement bytes,
 * and that IBeaconDevice reads the UUID, major and minor from those same bytes. One helper builds
 * every record and varies only a single byte, so the positive and negative cases differ in nothing
 * else.
 */
package com.app.shanghai.library.bluetoothlib.device.beacon;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.library.bluetoothlib.device.BluetoothLeDevice;
import com.app.shanghai.library.bluetoothlib.device.beacon.ibeacon.IBeaconDevice;

import org.junit.Test;

/**
 * The train lookup keeps only iBeacon advertisements and keys them by "UUID|major|minor".
 */
public class BeaconUtilsTest {

    /** Flags, then Apple's iBeacon manufacturer data with the metro UUID, major 258, minor 772. */
    private static byte[] iBeaconRecord(int companyLow) {
        return new byte[]{
                0x02, 0x01, 0x06,
                0x1A, (byte) 0xFF, (byte) companyLow, 0x00, 0x02, 0x15,
                (byte) 0xFD, (byte) 0xA5, 0x06, (byte) 0x93, (byte) 0xA4, (byte) 0xE2, 0x4F, (byte) 0xB1,
                (byte) 0xAF, (byte) 0xCF, (byte) 0xC6, (byte) 0xEB, 0x07, 0x64, 0x78, 0x25,
                0x01, 0x02, 0x03, 0x04, (byte) 0xC5,
                0x00, 0x00};
    }

    @Test
    public void appleIBeaconIsReadWithItsIds() {
        // The device argument is null, so resolve and IBeaconDevice must work from the record
        // bytes alone.
        BluetoothLeDevice device = new BluetoothLeDevice(null, -60, iBeaconRecord(0x4C), 0L);
        assertEquals(BeaconType.IBEACON, BeaconUtils.resolve(device));
        IBeaconDevice beacon = new IBeaconDevice(device);
        // toUpperCase lets the check hold whatever letter case getUuid returns.
        assertEquals("FDA50693-A4E2-4FB1-AFCF-C6EB07647825", beacon.getUuid().toUpperCase());
        assertEquals(258, beacon.getMajor());
        assertEquals(772, beacon.getMinor());
    }

    @Test
    public void otherAdvertisementsAreNoBeacon() {
        // The same record with 0x59 in place of 0x4C is rejected, so resolve checks that byte and
        // not only the layout.
        assertEquals(BeaconType.NOT_A_BEACON, BeaconUtils.resolve(new BluetoothLeDevice(null, -60, iBeaconRecord(0x59), 0L)));
        // A flags-only record and a null record both give NOT_A_BEACON rather than throwing.
        assertEquals(BeaconType.NOT_A_BEACON, BeaconUtils.resolve(new BluetoothLeDevice(null, -60, new byte[]{0x02, 0x01, 0x06}, 0L)));
        assertEquals(BeaconType.NOT_A_BEACON, BeaconUtils.resolve(new BluetoothLeDevice(null, -60, null, 0L)));
    }
}
