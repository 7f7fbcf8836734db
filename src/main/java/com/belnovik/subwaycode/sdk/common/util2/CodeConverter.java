/*
 * Decodes standard Base64 text into bytes using a lookup table built once when the class loads.
 * decode first compacts the input by dropping spaces, tabs, CR and LF in place, then requires the
 * remaining length to be a multiple of four. It turns every group of four characters except the
 * last into three bytes, and handles the last group on its own because it may end with one or two
 * '=' padding characters and then yields fewer bytes. Rejected input is reported by returning
 * null.
 */
package com.belnovik.subwaycode.sdk.common.util2;

public final class CodeConverter {
    /**
     * Maps each ASCII code to its 6-bit value, or -1 for characters outside the alphabet; it is
     * indexed by char, so only codes below 128 are in range.
     */
    private static final byte[] decodeTable = new byte[128];
    /**
     * The inverse of decodeTable: each 6-bit value from 0 to 63 maps to its alphabet character.
     */
    private static final char[] encodeTable = new char[64];

    /**
     * The c < 128 test runs first so that decodeTable is never indexed out of range; '=' and
     * whitespace map to -1 and so count as invalid here.
     */
    private static boolean isValidChar(char c) {
        return c < 128 && decodeTable[c] != -1;
    }

    static {
        int i;
        // Every code is marked invalid before the 64 alphabet characters are filled in.
        for (i = 0; i < 128; i++) {
            decodeTable[i] = (byte) -1;
        }
        // The ranges map 'A'..'Z' to 0..25, 'a'..'z' to 26..51 and '0'..'9' to 52..61, for example
        // 'c' (99) becomes 99 - 97 + 26 = 28.
        for (i = 90; i >= 65; i--) {
            decodeTable[i] = (byte) (i - 65);
        }
        for (i = 122; i >= 97; i--) {
            decodeTable[i] = (byte) ((i - 97) + 26);
        }
        for (i = 57; i >= 48; i--) {
            decodeTable[i] = (byte) ((i - 48) + 52);
        }
        decodeTable[43] = (byte) 62;
        decodeTable[47] = (byte) 63;
        for (i = 0; i <= 25; i++) {
            encodeTable[i] = (char) (65 + i);
        }
        int offset = 0;
        i = 26;
        while (i <= 51) {
            encodeTable[i] = (char) (97 + offset);
            offset++;
            i++;
        }
        offset = 0;
        i = 52;
        while (i <= 61) {
            encodeTable[i] = (char) (48 + offset);
            offset++;
            i++;
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /**
     * Null input gives null, and empty or whitespace-only input gives an empty array; toCharArray
     * makes a new array, so compacting it leaves the caller's string unchanged.
     */
    public static byte[] decode(String encoded) {
        byte[] shortened = null;
        if (encoded == null) {
            return null;
        }
        char[] chars = encoded.toCharArray();
        int length = stripWhitespace(chars);
        if (length % 4 != 0) {
            return null;
        }
        int n = length / 4;
        if (n == 0) {
            return new byte[0];
        }
        // Sized for n full groups, and replaced by a trimmed copy when the last group is padded.
        byte[] decoded = new byte[(n * 3)];
        int i = 0;
        int k = 0;
        int j = 0;
        // All quadruples except the last one must be complete
        for (; i < n - 1; i++) {
            char c = chars[k++];
            if (!isValidChar(c)) {
                return null;
            }
            char c2 = chars[k++];
            if (!isValidChar(c2)) {
                return null;
            }
            char c3 = chars[k++];
            if (!isValidChar(c3)) {
                return null;
            }
            char c4 = chars[k++];
            if (!isValidChar(c4)) {
                return null;
            }
            byte b = decodeTable[c];
            byte b2 = decodeTable[c2];
            byte b3 = decodeTable[c3];
            byte b4 = decodeTable[c4];
            // The four 6-bit values form 24 bits that are split into three bytes. For "TWFu", with
            // values 19, 22, 5 and 46, the bytes are 76|1 = 77, 96|1 = 97, and (320|46) cast to a
            // byte = 110.
            decoded[j++] = (byte) ((b << 2) | (b2 >> 4));
            decoded[j++] = (byte) ((((b2 & 15) << 4) | ((b3 >> 2) & 15)));
            decoded[j++] = (byte) (((b3 << 6) | b4));
        }
        // The last quadruple may end with padding
        char c = chars[k++];
        // If the first or second char of the last group is invalid, including '=', shortened
        // stays null and null is returned.
        if (isValidChar(c)) {
            char c2 = chars[k++];
            if (isValidChar(c2)) {
                byte b5 = decodeTable[c];
                byte b6 = decodeTable[c2];
                // k is not advanced past these two characters because this is the last group.
                char c5 = chars[k];
                char c6 = chars[k + 1];
                if (isValidChar(c5) && isValidChar(c6)) {
                    byte b8 = decodeTable[c5];
                    byte b9 = decodeTable[c6];
                    decoded[j] = (byte) ((b5 << 2) | (b6 >> 4));
                    decoded[j + 1] = (byte) ((((b6 & 15) << 4) | ((b8 >> 2) & 15)));
                    decoded[j + 2] = (byte) ((b9 | (b8 << 6)));
                    return decoded;
                }
                // Two '=' leave 12 bits, which give one byte; the low four bits of b6 must be
                // zero, otherwise null is returned. Here i equals n - 1, so i * 3 bytes come from
                // the full groups and j equals i * 3.
                if (isPadding(c5) && isPadding(c6)) {
                    if ((b6 & 15) != 0) {
                        return null;
                    }
                    shortened = new byte[((i * 3) + 1)];
                    System.arraycopy(decoded, 0, shortened, 0, i * 3);
                    shortened[j] = (byte) ((b5 << 2) | (b6 >> 4));
                    return shortened;
                }
                // One '=' leaves 18 bits, which give two bytes; the low two bits of the third
                // value must be zero.
                if (!isPadding(c5) && isPadding(c6)) {
                    byte b7 = decodeTable[c5];
                    if ((b7 & 3) != 0) {
                        return null;
                    }
                    shortened = new byte[((i * 3) + 2)];
                    System.arraycopy(decoded, 0, shortened, 0, i * 3);
                    shortened[j] = (byte) ((b5 << 2) | (b6 >> 4));
                    shortened[j + 1] = (byte) ((((b7 >> 2) & 15) | ((b6 & 15) << 4)));
                }
            }
        }
        // Still null when the last two characters fit none of the cases above, such as '='
        // followed by a letter.
        return shortened;
    }

    /**
     * Shifts each kept character left to index i and returns the count kept; characters past that
     * count are stale, and the caller ignores them.
     */
    private static int stripWhitespace(char[] chars) {
        if (chars == null) {
            return 0;
        }
        int j = chars.length;
        int i = 0;
        int m;
        for (int k = 0; k < j; k++) {
            m = i;
            if (!isWhitespace(chars[k])) {
                chars[i] = chars[k];
                m = i + 1;
            }
            i = m;
        }
        return i;
    }

    private static boolean isPadding(char c) {
        return c == '=';
    }

    private static boolean isWhitespace(char c) {
        // Only these four are skipped, so a character such as form feed stays in the input and
        // counts toward the length.
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }
}
