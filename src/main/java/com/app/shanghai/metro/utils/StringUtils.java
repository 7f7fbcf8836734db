/*
 * Stateless helpers over a few precompiled patterns. The emoji checker and filter share
 * isEmojiCharacter, and the password checker and filter share PWD_REJECTED, so editing either
 * changes both together. For null, most methods give false or "", but filterEmoji and
 * filterInputPwd give null back.
 */
package com.app.shanghai.metro.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String checks and filters shared by the screens. equals and isEmpty are null-safe, so a
 * missing server field compares as unequal instead of throwing.
 */
public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9_.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");

    /**
     * The same range NameLengthFilter weighs as 2.
     */
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    /**
     * \s* already covers tabs and line breaks, so every whitespace run is removed; its empty
     * matches between other characters replace nothing.
     */
    private static final Pattern BLANK = Pattern.compile("\\s*|\t|\r|\n");

    /** Characters a password may hold: letters, digits and the printable ASCII symbols. */
    private static final Pattern PWD_REJECTED = Pattern.compile("[^\\x21-\\x7E]");

    /**
     * True when both are null, or both hold the same characters.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        // Compares the toString forms, so a String and a StringBuilder with the same characters
        // are equal; case matters.
        return a.toString().equals(b.toString());
    }

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Route summary for display: the comma-separated steps of a transit summary ("A,B/C") are
     * joined with arrows ("A → B/C"). null gives "".
     */
    public static String stationName(String transitInfo) {
        if (transitInfo == null) {
            return "";
        }
        return transitInfo.replace(",", " → ");
    }

    /**
     * True when the text holds at least one emoji (or other character outside the Basic
     * Multilingual Plane's ordinary text ranges).
     */
    public static boolean containsEmoji(String source) {
        if (isEmpty(source)) {
            return false;
        }
        // The loop walks UTF-16 units, so a character outside the BMP is seen as two surrogates
        // and either one counts.
        for (int i = 0; i < source.length(); i++) {
            if (isEmojiCharacter(source.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The text with every emoji removed; a text without emoji comes back unchanged (same
     * content), so callers can compare the result with their input.
     */
    public static String filterEmoji(String source) {
        if (isEmpty(source) || !containsEmoji(source)) {
            return source;
        }
        StringBuilder buf = new StringBuilder(source.length());
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            // Both surrogate halves are dropped, so no lone half is left, but CJK extension
            // characters and other non-BMP letters are removed as well.
            if (!isEmojiCharacter(c)) {
                buf.append(c);
            }
        }
        return buf.toString();
    }

    /** Surrogates (emoji outside the BMP) and the BMP symbol blocks used for emoji. */
    private static boolean isEmojiCharacter(char c) {
        // Example: the keycap "1" + U+FE0F + U+20E3 loses both marks and leaves "1".
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0xFE0F
                || c == 0x200D
                || c == 0x20E3;
    }

    /**
     * The password text with every character removed that a password may not hold (spaces,
     * Chinese characters, emoji and anything else outside printable ASCII).
     */
    public static String filterInputPwd(String pwd) {
        if (pwd == null) {
            return null;
        }
        // Example: "ab 12中" gives "ab12"; the space (0x20) lies outside 0x21 to 0x7E.
        return PWD_REJECTED.matcher(pwd).replaceAll("");
    }

    /**
     * A password must mix letters and digits, and hold nothing outside printable ASCII. The
     * minimum length is checked by the callers.
     */
    public static boolean checkPwd(String pwd) {
        // find, not matches: one rejected character anywhere, a space included, fails the check.
        if (isEmpty(pwd) || PWD_REJECTED.matcher(pwd).find()) {
            return false;
        }
        boolean hasLetter = false;
        boolean hasDigit = false;
        for (int i = 0; i < pwd.length(); i++) {
            char c = pwd.charAt(i);
            // Symbols count as neither letter nor digit, so "abc!@#" fails for lack of a digit.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                hasLetter = true;
            } else if (c >= '0' && c <= '9') {
                hasDigit = true;
            }
        }
        return hasLetter && hasDigit;
    }

    public static boolean isEmail(String email) {
        if (isEmpty(email)) {
            return false;
        }
        return EMAIL.matcher(email).matches();
    }

    public static boolean isContainChinese(String str) {
        if (isEmpty(str)) {
            return false;
        }
        // find is enough: one such character anywhere gives true.
        return CHINESE.matcher(str).find();
    }

    /**
     * The text without spaces, tabs and line breaks.
     */
    public static String replaceBlank(String str) {
        if (str == null) {
            return "";
        }
        Matcher m = BLANK.matcher(str);
        return m.replaceAll("");
    }

    /**
     * A distance in meters for display: below 1000 m as "850m", from 1000 m as "1.2km"
     * (one decimal, rounded half up). Text that is not a number is shown as it is.
     */
    public static String meterToKilometer(String meter) {
        if (isEmpty(meter)) {
            return "";
        }
        try {
            // trim lets " 850 " parse; BigDecimal also accepts forms such as "1E3".
            BigDecimal m = new BigDecimal(meter.trim());
            if (m.compareTo(new BigDecimal(1000)) < 0) {
                // The check runs before rounding, so "999.6" becomes "1000m" rather than km;
                // "850.4" gives "850m".
                return m.setScale(0, RoundingMode.HALF_UP).toPlainString() + "m";
            }
            // Example: "1250" gives 1.25, rounded half up to "1.3km"; "1000" gives "1.0km".
            return m.divide(new BigDecimal(1000), 1, RoundingMode.HALF_UP).toPlainString() + "km";
        } catch (NumberFormatException e) {
            return meter;
        }
    }

    /** A random id without dashes. */
    public static String getUUID() {
        // Gives 32 hex characters from a random version 4 UUID.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
