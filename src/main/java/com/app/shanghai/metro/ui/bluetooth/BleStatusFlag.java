/*
 * Holds one shared, mutable byte flag, set to 0x01 at class load, that any code can read or
 * overwrite through the static field.
 */
package com.app.shanghai.metro.ui.bluetooth;

public class BleStatusFlag {
    public static byte flag = 0x01;
}
