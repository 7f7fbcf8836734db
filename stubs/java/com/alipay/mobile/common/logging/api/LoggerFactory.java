// Stand-in for mPaaS logging com.alipay.mobile.common.logging.api.LoggerFactory (not served): the
// trace, behaviour and mPaaS loggers the project reaches through it. Every record goes to
// android.util.Log (no upload), so it can be read back from the log.
package com.alipay.mobile.common.logging.api;

import com.alipay.mobile.common.logging.api.behavor.BehavorLogger;

public final class LoggerFactory {
    private static final TraceLogger TRACE_LOGGER = new TraceLogger();
    private static final MpaasLogger MPAAS_LOGGER = new MpaasLogger();
    private static final BehavorLogger BEHAVOR_LOGGER = new BehavorLogger();

    private LoggerFactory() {
    }

    public static TraceLogger getTraceLogger() {
        return TRACE_LOGGER;
    }

    public static MpaasLogger getMpaasLogger() {
        return MPAAS_LOGGER;
    }

    public static BehavorLogger getBehavorLogger() {
        return BEHAVOR_LOGGER;
    }
}
