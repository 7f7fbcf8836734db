/*
 * Passes a request and an error to a log callback as one code,message string, and does nothing
 * when the callback or the error is null.
 */
package com.torderix.go.go.qd;

import abc.functions.BiCallback;
import app.access.TravelRequest;
import app.status.ErrorCode;

/**
 * Writes an SDK error of a request to the given log callback as "code,message".
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(BiCallback<TravelRequest, String> log, TravelRequest request, ErrorCode errorCode) {
        if (log != null && errorCode != null) {
            log.accept(request, errorCode.getCode() + "," + errorCode.getMessage());
        }
    }
}
