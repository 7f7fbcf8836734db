/*
 * Computes MD5 with the standard MessageDigest and formats the 16-byte digest as 32 lower-case hex
 * digits, two per byte, high half first.
 */
package com.app.shanghai.metro.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits, used to name per-user files and keys.
 */
public class MD5Util {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** The MD5 of the text's UTF-8 bytes; null gives null. */
    public static String encrypt(String str) {
        if (str == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Hashing the UTF-8 bytes makes the result the same on every device, whatever the
            // platform's default charset.
            byte[] digest = md.digest(str.getBytes(Charset.forName("UTF-8")));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // Java bytes are signed, so the shift copies the sign bit, and the mask keeps only
                // the low four bits. Byte 0xAB is -85; -85 >> 4 is -6, and -6 & 0x0F is 10, giving
                // 'a' and then 'b'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0F];
                out[i * 2 + 1] = HEX[digest[i] & 0x0F];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // If the algorithm is unavailable the result is "", which callers can tell apart from
            // the null returned for null input.
            return "";
        }
    }
}
