/*
 * Each character is drawn on its own, uniformly from the 62 in CHARS, by one shared SecureRandom.
 */
package com.app.shanghai.metro.utils;

import java.security.SecureRandom;

/**
 * Random text for one-off request values such as an authorisation "state".
 */
public class RandomStringUtils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** length letters and digits. */
    public static String getRandomString(int length) {
        // length 0 gives ""; a negative length makes this constructor throw
        // NegativeArraySizeException.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
