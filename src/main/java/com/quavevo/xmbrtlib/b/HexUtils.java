/*
 * Converts between byte arrays and uppercase hex text, and parses hex numbers. hexToBytes reads
 * the text two characters at a time through hexToByte.
 */
package com.quavevo.xmbrtlib.b;

/**
 * 十六进制工具（大写）
 */
public class HexUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask after the shift removes sign extension. For byte 0xAB (-85), the shift
            // gives -6, and & 0x0F gives 10, which maps to 'A'.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * 同bytesToHex
     */
    public static String toHexString(byte[] bytes) {
        return bytesToHex(bytes);
    }

    /**
     * 两个十六进制字符转一个字节，如"0A"得到10
     */
    public static byte hexToByte(String hex) {
        // Parses the text and then casts it. "FF" gives 255, which is stored as the byte -1, and
        // longer text keeps only its low byte, so "FFF" also gives -1.
        return (byte) Integer.parseInt(hex, 16);
    }

    public static byte[] hexToBytes(String hex) {
        // An odd-length string drops its last character, so "ABC" gives the single byte 0xAB.
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = hexToByte(hex.substring(i * 2, i * 2 + 2));
        }
        return out;
    }

    /**
     * 十六进制文本转数值，如"0A"得到10
     */
    public static long parseHex(String hex) {
        return Long.parseLong(hex, 16);
    }
}
