/*
 * Keeps the offset between a server clock and the device clock in static volatile fields. sync
 * writes the offset and getServerTime reads it, and ServerTimeTask calls sync after a successful
 * fetch. isSynced and hasServerTime return the same flag.
 */
package com.melrerex.gzmetrolite.utils.time;

import java.util.Date;

/**
 * 服务器时钟：记录服务器时间与本机时间的差，二维码时间按服务器时间生成
 */
public class ServerClock {

    private static volatile boolean synced;
    private static volatile long offsetMillis;

    public static boolean isSynced() {
        return synced;
    }

    public static boolean hasServerTime() {
        return synced;
    }

    /**
     * 记录一次服务器时间
     */
    public static void sync(long serverMillis) {
        // The offset is fixed when sync runs. For example, a server at 10:00:05 against a device
        // at 10:00:00 stores +5000 ms, which is added to every later device reading.
        offsetMillis = serverMillis - System.currentTimeMillis();
        synced = true;
    }

    public static Date getServerTime() {
        // Before any sync the offset is 0, so this returns plain device time.
        return new Date(System.currentTimeMillis() + offsetMillis);
    }

    public static void reset() {
        synced = false;
        offsetMillis = 0;
    }
}
