/*
 * Static logging entry points for four levels; every body is empty, so no call produces output.
 */
package com.belnovik.subwaycode.sdk.common.util2;

public class Logger {
    public static void logInfo(String message) {
    }

    public static void logWarning(String message) {
    }

    public static void logError(String message) {
    }

    public static void logDebug(String message) {
    }
}
