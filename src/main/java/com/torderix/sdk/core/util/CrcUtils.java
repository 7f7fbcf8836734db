/*
 * Bitwise 16-bit CRC over a byte array, computed without a lookup table.
 */
package com.torderix.sdk.core.util;

/**
 * CRC-16/CCITT-FALSE: polynomial 0x1021, initial value 0xFFFF, no reflection, no final xor.
 * The check value of the ASCII text "123456789" is 0x29B1.
 */
public final class CrcUtils {

    private CrcUtils() {
    }

    public static int calculate(byte[] data) {
        int crc = 0xFFFF;
        // Null input returns the initial value 0xFFFF, the same result as an empty array.
        if (data == null) {
            return crc;
        }
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
                // The left shift can set bit 16, so masking keeps crc within 16 bits.
                crc &= 0xFFFF;
            }
        }
        return crc;
    }
}
