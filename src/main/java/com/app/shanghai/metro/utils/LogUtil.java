/*
 * Routes log calls to MPLogger at the matching level and, when isPrintXlog is true, also writes
 * them to XLog with a DateUtils timestamp prefix. The overloads without a tag use the fixed tag
 * MetroLog. Only d(tag, msg) writes its tag into the XLog line. The error forms with a plain
 * message stamp down to milliseconds and add a space. The rest use second precision with no
 * separator.
 */
package com.app.shanghai.metro.utils;

import app.util.DateUtils;

import com.elvishew.xlog.XLog;
import com.mpaas.mas.adapter.api.MPLogger;

public final class LogUtil {

    /**
     * Tag used by every overload that takes no tag argument.
     */
    private static final String TAG = "MetroLog";

    //是否输出到xlog
    private static boolean isPrintXlog;

    /**
     * Private so that the class only serves its static methods.
     */
    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        MPLogger.debug(tag, msg);
        if (isPrintXlog) {
            // Tag and message are separated by " | ", but nothing separates the timestamp from the
            // tag.
            XLog.d(DateUtils.format("yyyy-MM-dd HH:mm:ss") + tag + " | " + msg);
        }
    }

    public static void d(String msg) {
        MPLogger.debug(TAG, msg);
        if (isPrintXlog) {
            XLog.d(DateUtils.format("yyyy-MM-dd HH:mm:ss") + msg);
        }
    }

    public static void e(String tag, String msg) {
        MPLogger.error(tag, msg);
        if (isPrintXlog) {
            XLog.e(DateUtils.format("yyyy-MM-dd HH:mm:ss:SSS") + " " + msg);
        }
    }

    public static void e(String msg) {
        MPLogger.error(TAG, msg);
        if (isPrintXlog) {
            XLog.e(DateUtils.format("yyyy-MM-dd HH:mm:ss:SSS") + " " + msg);
        }
    }

    /**
     * The XLog line drops msg and keeps only throwable.getMessage(). With XLog output on, a null
     * throwable throws NullPointerException here.
     */
    public static void e(String msg, Throwable throwable) {
        MPLogger.error(msg, throwable);
        if (isPrintXlog) {
            XLog.e(DateUtils.format("yyyy-MM-dd HH:mm:ss") + " throwable:" + throwable.getMessage());
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        MPLogger.error(tag, msg, throwable);
        if (isPrintXlog) {
            // The message and the throwable text follow the timestamp with no separator, and the
            // tag is not written.
            XLog.e(DateUtils.format("yyyy-MM-dd HH:mm:ss") + msg + " throwable:" + throwable.getMessage());
        }
    }

    public static void i(String tag, String msg) {
        MPLogger.info(tag, msg);
        if (isPrintXlog) {
            XLog.i(DateUtils.format("yyyy-MM-dd HH:mm:ss") + msg);
        }
    }

    public static void i(String msg) {
        MPLogger.info(TAG, msg);
        if (isPrintXlog) {
            XLog.i(DateUtils.format("yyyy-MM-dd HH:mm:ss") + msg);
        }
    }

    public static void v(String tag, String msg) {
        MPLogger.verbose(tag, msg);
        if (isPrintXlog) {
            XLog.v(DateUtils.format("yyyy-MM-dd HH:mm:ss") + msg);
        }
    }

    public static void v(String msg) {
        MPLogger.verbose(TAG, msg);
        if (isPrintXlog) {
            XLog.v(DateUtils.format("yyyy-MM-dd HH:mm:ss") + msg);
        }
    }

    public static void w(String tag, String msg) {
        MPLogger.warn(tag, msg);
        if (isPrintXlog) {
            XLog.w(DateUtils.format("yyyy-MM-dd HH:mm:ss") + msg);
        }
    }

    public static void w(String msg) {
        MPLogger.warn(TAG, msg);
        if (isPrintXlog) {
            XLog.w(DateUtils.format("yyyy-MM-dd HH:mm:ss") + msg);
        }
    }
}
