/*
 * Formats dates with the China locale in the device's default time zone.
 */
package abc.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log form of a code's dates: "yyyy-MM-dd HH:mm:ss"; null gives "null".
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static String format(Date date) {
        if (date == null) {
            return "null";
        }
        // A new SimpleDateFormat is made on every call, because instances of that class must not
        // be shared across threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }
}
