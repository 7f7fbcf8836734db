/*
 * Produces a lowercase hex MD5 digest of a string, returning an empty string for empty or null
 * input.
 */
package com.belnovik.subwaycode.sdk.common.util;

import android.text.TextUtils;

import com.belnovik.subwaycode.sdk.core.lib.util.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String md5(String src) {
        if (!TextUtils.isEmpty(src)) {
            byte[] temp;
            String md5 = new String();
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                // getBytes uses the platform's default charset, so the digest depends on it for
                // non-ASCII text.
                digest.update(src.getBytes());
                temp = digest.digest();
                StringBuffer sb = new StringBuffer("");
                for (int i = 0; i < temp.length; i++) {
                    int value = temp[i];
                    if (value < 0) {
                        // Turns a signed byte into its unsigned value: byte -1 becomes 255, which
                        // prints as "ff".
                        value += 256;
                    }
                    if (value < 16) {
                        // Pads values under 16 to two digits, so byte 10 prints as "0a", and each
                        // byte always adds two characters.
                        sb.append("0");
                    }
                    sb.append(Integer.toHexString(value));
                }
                md5 = sb.toString();
            } catch (NoSuchAlgorithmException e) {
                Logger.log(e.toString());
            }
            // If MD5 is unavailable, the empty string set at the start is returned.
            return md5;
        }
        return "";
    }
}
