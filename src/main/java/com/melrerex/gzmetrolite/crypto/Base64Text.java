/*
 * Converts between byte arrays and Base64 text using the platform default charset, with no line
 * breaks on encode.
 */
package com.melrerex.gzmetrolite.crypto;

public class Base64Text {

    public static String encodeToString(byte[] buf) {
        return new String(Base64Util.encode(buf));
    }

    public static byte[] decodeToBytes(String base64) {
        return Base64Util.decode(base64.getBytes());
    }

}
