/*
 * Checks that rmbTransform shows a fen amount as yuan with exactly two decimals: it divides by
 * 100, adds a leading zero below one yuan and keeps the sign.
 */
package com.app.shanghai.metro.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Partner-city bills give amounts in fen; they are shown as yuan with two decimals.
 */
public class TianJinUtilsTest {

    @Test
    public void fenAreShownAsYuanWithTwoDecimals() {
        assertEquals("3.50", TianJinUtils.rmbTransform(350));
        assertEquals("0.05", TianJinUtils.rmbTransform(5));
        assertEquals("0.00", TianJinUtils.rmbTransform(0));
        assertEquals("-0.20", TianJinUtils.rmbTransform(-20));
    }
}
