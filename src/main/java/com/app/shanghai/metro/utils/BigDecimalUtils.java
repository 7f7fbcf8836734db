/*
 * Does money arithmetic through BigDecimal, so decimal amounts add and divide without binary
 * rounding error. Each double is first turned into its shortest decimal text. Results come back as
 * double or as plain text.
 */
package com.app.shanghai.metro.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic in decimal, so that amounts in fen turn into exact yuan and sums do not pick up
 * binary drift (3.00 + 4.00 + 2.10 gives 9.1).
 */
public class BigDecimalUtils {

    /** Scale of a quotient: money is shown with two decimals. */
    private static final int DEF_DIV_SCALE = 2;

    public static double add(double v1, double v2) {
        // Double.toString gives "0.1" for 0.1, whereas new BigDecimal(0.1) would carry the full
        // binary expansion. Building from the text keeps the decimal value the caller meant.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * v1 / v2 rounded half up to two decimals, e.g. divide(1234, 100) gives 12.34.
     */
    public static double divide(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Dividing by zero throws ArithmeticException. divide(1, 3) gives 0.33 and divide(2, 3)
        // gives 0.67.
        return b1.divide(b2, DEF_DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The same division on decimal text, giving text with two decimals ("1250" / "100" gives
     * "12.50"). A value that is not a number throws NumberFormatException.
     */
    public static String divide(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // toPlainString never uses exponent notation, so large or small amounts still display as
        // ordinary digits.
        return b1.divide(b2, DEF_DIV_SCALE, RoundingMode.HALF_UP).toPlainString();
    }

    /** The amount with exactly two decimals, rounded half up ("9.1" gives "9.10"). */
    public static String keep2Point(double value) {
        // For example keep2Point(2.345) goes through "2.345" and gives "2.35", and keep2Point(3)
        // gives "3.00".
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
