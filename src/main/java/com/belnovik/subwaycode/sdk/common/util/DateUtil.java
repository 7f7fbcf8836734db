/*
 * Converts between date text and timestamps using SimpleDateFormat patterns supplied by the
 * caller.
 */
package com.belnovik.subwaycode.sdk.common.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * 字符串转时间戳
     *
     * @param dateString 时间
     * @param pattern    规则
     */
    public static Long parseDate(String dateString, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(dateString).getTime();
        } catch (Exception e) {
            // Any failure, such as a null string or text that does not match the pattern, becomes
            // 0.
            return 0L;
        }
    }

    public static String formatTimestamp(String timestamp, String pattern) {
        if (timestamp == null || timestamp.isEmpty() || "null".equals(timestamp)) {
            return "";
        }
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        String pc = "yyyy-MM-dd HH:mm:ss";
        if (pattern != null && !pattern.isEmpty()) {
            pc = pattern;
        }
        // The input is taken as seconds, and appending "000" turns it into milliseconds: "60"
        // becomes 60000 ms. Text that is not a number throws NumberFormatException.
        return new SimpleDateFormat(pc).format(new Date(Long.valueOf(timestamp + "000")));
    }
}
