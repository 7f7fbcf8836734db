/*
 * Adds one to the index with no range check, so -1 gives "_0".
 */
package com.app.shanghai.metro.utils;

/**
 * The suffix analytics events add to a banner title: its 1-based place, e.g. position 0 gives
 * "_1".
 */
public class PositionUtil {

    public static String getPosition(int position) {
        return "_" + (position + 1);
    }
}
