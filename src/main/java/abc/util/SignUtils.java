/*
 * Supplies the time stamps and a random nonce for a signed request; all calls draw from one shared
 * SecureRandom.
 */
package abc.util;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Timestamp and nonce of a signed gateway request.
 */
public final class SignUtils {

    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * 36 symbols; nextInt(36) picks each one with equal chance.
     */
    private static final char[] ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyz".toCharArray();

    private SignUtils() {
    }

    /**
     * The current time in two forms taken at one instant: [0] milliseconds since 1970 as text,
     * [1] "yyyyMMddHHmmss".
     */
    public static String[] getTimestamps() {
        Date now = new Date();
        // Index 0 is the epoch milliseconds as digits; index 1 is formatted in the default time
        // zone.
        return new String[]{String.valueOf(now.getTime()),
                new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(now)};
    }

    /**
     * 32 random lower-case letters and digits.
     */
    public static String createNonce() {
        char[] out = new char[32];
        for (int i = 0; i < out.length; i++) {
            out[i] = ALPHABET[RANDOM.nextInt(ALPHABET.length)];
        }
        return new String(out);
    }
}
