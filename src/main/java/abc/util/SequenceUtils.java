/*
 * Builds a 21-character serial: 17 digits of the current time to the millisecond plus a 4-digit
 * counter.
 */
package abc.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serial numbers of gateway requests: "yyyyMMddHHmmssSSS" followed by a 4-digit counter that
 * wraps after 9999, so two requests of one process never share a number within the same
 * millisecond.
 */
public final class SequenceUtils {

    private static final AtomicInteger COUNTER = new AtomicInteger();

    private SequenceUtils() {
    }

    public static String nextSequence() {
        // getAndIncrement gives each concurrent caller its own value. The modulo wraps the count,
        // so 10000 becomes 0000; "%04d" pads 7 to "0007".
        int n = COUNTER.getAndIncrement() % 10000;
        // A new formatter on each call, since SimpleDateFormat must not be shared between threads.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date())
                + String.format(Locale.ROOT, "%04d", n);
    }
}
