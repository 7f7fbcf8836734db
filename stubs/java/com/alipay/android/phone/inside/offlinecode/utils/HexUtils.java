// Stand-in for Alipay Inside offlinecode.utils.HexUtils (not served): bytes as lower-case hex.
package com.alipay.android.phone.inside.offlinecode.utils;

public final class HexUtils {
    private HexUtils() {
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
