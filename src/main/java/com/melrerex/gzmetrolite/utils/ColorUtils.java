/*
 * Turns a configured color string into an ARGB int, falling back to white for any input it cannot
 * use.
 */
package com.melrerex.gzmetrolite.utils;

import android.graphics.Color;

/**
 * 颜色工具
 */
public class ColorUtils {

    /**
     * 解析"#RRGGBB"或"RRGGBB"（也接受带透明度的8位），无法解析时为白色
     */
    public static int parseColor(String colorStr) {
        if (colorStr == null || colorStr.length() == 0) {
            return Color.WHITE;
        }
        // Adds the leading "#" that Color.parseColor needs, so "1E90FF" becomes "#1E90FF".
        String value = colorStr.startsWith("#") ? colorStr : "#" + colorStr;
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }
}
