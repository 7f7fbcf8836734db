/*
 * Left-pads strings to a target length, with either a repeated character or a cycled pad string.
 * leftPad handles single characters and hands gaps over 8192 to leftPadString. leftPadString
 * handles multi-character pads and calls back into leftPad only for single-character gaps of at
 * most 8192, so the mutual calls stop after one hop. Both methods return null for a null input and
 * return the input unchanged when it is already long enough.
 */
package abc.mac;

import android.text.TextUtils;

public class StringPadder {
    /**
     * A negative count throws IndexOutOfBoundsException, but leftPad only calls this with a
     * positive count.
     */
    private static String repeatChar(int count, char ch) {
        if (count < 0) {
            throw new IndexOutOfBoundsException("Cannot pad a negative amount: " + count);
        } else {
            char[] padding = new char[count];

            for (int i = 0; i < count; ++i) {
                padding[i] = ch;
            }

            return new String(padding);
        }
    }

    public static String leftPad(String str, int size, char padChar) {
        if (str == null) {
            return null;
        } else {
            int pads = size - str.length();
            if (pads <= 0) {
                return str;
            } else {
                // For example, leftPad("42", 5, '0') gives "00042", while gaps above 8192 take the
                // array-filling path in leftPadString instead.
                return pads > 8192 ? leftPadString(str, size, String.valueOf(padChar)) : repeatChar(pads, padChar).concat(str);
            }
        }
    }

    public static String leftPadString(String str, int size, String padStr) {
        if (str == null) {
            return null;
        } else {
            String pad = padStr;
            // TextUtils.isEmpty treats null and "" alike, so both fall back to a single space.
            if (TextUtils.isEmpty(padStr)) {
                pad = " ";
            }

            int padLen = pad.length();
            int strLen = str.length();
            int pads = size - strLen;
            if (pads <= 0) {
                return str;
            } else if (padLen == 1 && pads <= 8192) {
                return leftPad(str, size, pad.charAt(0));
            } else if (pads == padLen) {
                return pad.concat(str);
            } else if (pads < padLen) {
                return pad.substring(0, pads).concat(str);
            } else {
                char[] padding = new char[pads];
                char[] padChars = pad.toCharArray();

                // The pad cycles from its start: "7" to size 5 with "ab" gives pads 4 and "abab7".
                for (int i = 0; i < pads; ++i) {
                    padding[i] = padChars[i % padLen];
                }

                return (new String(padding)).concat(str);
            }
        }
    }
}
