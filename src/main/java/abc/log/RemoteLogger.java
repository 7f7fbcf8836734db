/*
 * Binds one TravelRequest and prefixes every message with its user and card ids before passing it
 * to LogReporter; with a null request the prefix is empty, and the ids are read again on each
 * call.
 */
package abc.log;

import app.access.TravelRequest;

import com.torderix.sdk.core.util.LogReporter;

/**
 * Logs an SDK event together with the user and card of the request it belongs to.
 */
public final class RemoteLogger {

    private final TravelRequest request;

    private RemoteLogger(TravelRequest request) {
        this.request = request;
    }

    public static RemoteLogger of(TravelRequest request) {
        return new RemoteLogger(request);
    }

    public void log(String level, String tag, String method, String message) {
        String who = request == null ? "" : "[user:" + request.getUserId() + ", card:" + request.getCardId() + "] ";
        LogReporter.report(level, tag, method, who + message);
    }
}
