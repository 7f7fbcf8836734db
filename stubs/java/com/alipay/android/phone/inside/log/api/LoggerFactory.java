// Stand-in for Alipay Inside com.alipay.android.phone.inside.log.api.LoggerFactory (not served;
// obfuscated member names as the project calls them).
package com.alipay.android.phone.inside.log.api;

public final class LoggerFactory {
    private static final BehaviorLogger BEHAVIOR_LOGGER = new BehaviorLogger();
    private static final ExceptionLogger EXCEPTION_LOGGER = new ExceptionLogger();

    private LoggerFactory() {
    }

    /** The behaviour logger. */
    public static BehaviorLogger d() {
        return BEHAVIOR_LOGGER;
    }

    /** The exception logger. */
    public static ExceptionLogger e() {
        return EXCEPTION_LOGGER;
    }
}
