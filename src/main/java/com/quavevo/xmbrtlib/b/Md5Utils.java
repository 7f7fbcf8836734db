/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as lowercase hex, or an empty
 * string if the digest fails.
 */
package com.quavevo.xmbrtlib.b;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密工具类
 */
public class Md5Utils {

    public static String md5(String origin) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(origin.getBytes("UTF-8"));
            byte[] byteArray = md.digest();
            StringBuilder md5StrBuff = new StringBuilder();
            for (byte b : byteArray) {
                // Masking with 0xff maps a negative byte into 0..255, so -1 gives ff rather than
                // ffffffff.
                String singHex = Integer.toHexString(b & 0xff);

                // Pads one-digit values, e.g. 10 gives 0a, so each byte takes two characters and
                // the result is 32 long.
                while (singHex.length() < 2) {
                    singHex = "0" + singHex;
                }

                md5StrBuff.append(singHex);
            }

            return md5StrBuff.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

}
