/*
 * Holds one service UUID string and two characteristic UUID strings as public static fields.
 * Because the fields are not final, a reassignment is seen by every later reader.
 */
package com.app.shanghai.metro.ui.bluetooth;

public class BleUuids {

    public static String serviceUuid = "000018F0-0000-1000-8000-00805F9B34FB";

    public static String characteristicUuid1 = "00002AF0-0000-1000-8000-00805F9B34FB";

    public static String characteristicUuid2 = "00002AF1-0000-1000-8000-00805F9B34FB";
}
