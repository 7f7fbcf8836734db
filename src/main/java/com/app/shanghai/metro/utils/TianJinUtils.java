/*
 * Turns partner-city bill amounts in fen into yuan strings for display.
 */
package com.app.shanghai.metro.utils;

import java.math.BigDecimal;

/**
 * Money helpers for the partner-city bills, whose amounts come in fen (1/100 yuan).
 */
public class TianJinUtils {

    /** An amount in fen as yuan with two decimals, e.g. 350 gives "3.50" and -20 gives "-0.20". */
    public static String rmbTransform(int fen) {
        // movePointLeft(2) already leaves exactly two decimals, so 5 gives "0.05"; toPlainString
        // avoids exponent notation.
        return new BigDecimal(fen).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
