/*
 * Converts between byte arrays and hex text, two characters per byte, with the most significant
 * nibble first.
 */
package com.galvovex.metro.hs.qrcode.utils;

/**
 * 十六进制与字节的转换
 */
public class Util {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 字节转大写十六进制
     */
    public static String getHexString(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0x0F after the shift drops the sign extension of negative bytes; for
            // example (byte)0xA5 gives 'A' and then '5'.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * 十六进制转字节（大小写均可）；奇数长度时抛IllegalArgumentException
     */
    public static byte[] hexToByte(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Each pair is parsed as a value from 0 to 255 and then narrowed, so "FF" becomes -1;
            // a pair that is not hex throws NumberFormatException.
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    /**
     * 同hexToByte；null或空串得到null
     */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.length() == 0) {
            return null;
        }
        return hexToByte(hex.toUpperCase());
    }
}
