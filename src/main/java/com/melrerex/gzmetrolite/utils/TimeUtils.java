/*
 * Formats and parses times with SimpleDateFormat in Locale.CHINA and the device's default time
 * zone. getTimestamp is format applied to the current time.
 */
package com.melrerex.gzmetrolite.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 请求时间戳：yyyyMMddHHmmss
     */
    public static String getTimestamp() {
        return format(System.currentTimeMillis(), "yyyyMMddHHmmss");
    }

    public static String format(long millis, String pattern) {
        // A new formatter on each call means no SimpleDateFormat instance, a class that is not
        // thread-safe, is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 解析失败或为空时返回0
     */
    public static long parse(String text, String pattern) {
        if (text == null || text.length() == 0) {
            return 0;
        }
        try {
            // Only ParseException is caught, so a malformed pattern throws
            // IllegalArgumentException to the caller.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            MLog.exception(e);
            return 0;
        }
    }
}
