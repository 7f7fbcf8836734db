/*
 * Keeps one status string in a static field, shared process-wide and replaced by each setStatus
 * call.
 */
package com.app.shanghai.metro;

/**
 * The system status last answered by the server.
 */
public class SystemStatus {

    private static String status;

    public static void setStatus(String status) {
        SystemStatus.status = status;
    }
}
