/*
 * Checks the text helpers in StringUtils, the money arithmetic in BigDecimalUtils and MD5Util's
 * digest through fixed inputs and their expected outputs. Each test covers one group of helpers
 * and shares no state with the others, so the tests can run in any order.
 */
package com.app.shanghai.metro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Text checks and money arithmetic the screens rest on (server codes, password and e-mail
 * rules, fen to yuan).
 */
public class StringAndMoneyRulesTest {

    @Test
    public void equalsIsNullSafe() {
        assertTrue(StringUtils.equals("9999", "9999"));
        assertTrue(StringUtils.equals(null, null));
        assertFalse(StringUtils.equals(null, "9999"));
        assertFalse(StringUtils.equals("9999", null));
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        // A single space counts as content, so only null and the zero-length string are empty.
        assertFalse(StringUtils.isEmpty(" "));
    }

    @Test
    public void passwordRules() {
        assertTrue(StringUtils.checkPwd("abc12345"));
        // A password needs both letters and digits, so digits alone or letters alone fail, and the
        // next case shows that a space fails it too.
        assertFalse(StringUtils.checkPwd("12345678"));
        assertFalse(StringUtils.checkPwd("abcdefgh"));
        assertFalse(StringUtils.checkPwd("abc 12345"));
        // The filter drops the space and the Chinese character and keeps the letters and digits in
        // their order, so "abc 12中3" becomes "abc123".
        assertEquals("abc123", StringUtils.filterInputPwd("abc 12中3"));
    }

    @Test
    public void emojiAreStrippedAndTextWithoutThemIsKept() {
        String plain = "上海地铁 line 1";
        assertEquals(plain, StringUtils.filterEmoji(plain));
        assertFalse(StringUtils.containsEmoji(plain));
        // The two escapes form one surrogate pair, a single emoji code point, and the filter
        // removes both halves and leaves "ok".
        assertTrue(StringUtils.containsEmoji("ok\uD83D\uDE00"));
        assertEquals("ok", StringUtils.filterEmoji("ok\uD83D\uDE00"));
    }

    @Test
    public void emailAndChineseChecks() {
        assertTrue(StringUtils.isEmail("rider@example.com"));
        assertFalse(StringUtils.isEmail("rider@"));
        assertTrue(StringUtils.isContainChinese("91310000X中"));
        assertFalse(StringUtils.isContainChinese("91310000X"));
        assertEquals("ab", StringUtils.replaceBlank(" a\tb\n"));
    }

    @Test
    public void distancesAndRouteSummaries() {
        assertEquals("850m", StringUtils.meterToKilometer("850"));
        // Below 1000 the value stays in metres, and above it 1250 m is 1.25 km, shown with one
        // decimal and rounded up to "1.3km".
        assertEquals("1.3km", StringUtils.meterToKilometer("1250"));
        // Commas between lines become arrows, while a slash joining lines at one step is kept.
        assertEquals("1号线 → 2号线/8号线", StringUtils.stationName("1号线,2号线/8号线"));
    }

    @Test
    public void moneyIsDecimal() {
        // A delta of 0 means the sum 3.00 + 4.00 + 2.10 must come back exactly as the double 9.1.
        assertEquals(9.1, BigDecimalUtils.add(BigDecimalUtils.add(3.00, 4.00), 2.10), 0);
        // Dividing by 100 turns fen into yuan, so 1234 gives 12.34 and 1 gives 0.01.
        assertEquals(12.34, BigDecimalUtils.divide(1234, 100), 0);
        assertEquals(0.01, BigDecimalUtils.divide(1, 100), 0);
        // The String overload returns text that keeps the trailing zero, so 1250 / 100 gives
        // "12.50".
        assertEquals("12.50", BigDecimalUtils.divide("1250", "100"));
        // keep2Point always pads to two decimals, so 9.1 gives "9.10" and 0 gives "0.00".
        assertEquals("9.10", BigDecimalUtils.keep2Point(9.1));
        assertEquals("0.00", BigDecimalUtils.keep2Point(0));
    }

    @Test
    public void md5IsLowerHex() {
        // The digest is written as 32 lowercase hex characters.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.encrypt("123456"));
    }
}
