/*
 * Parses "yyyy-MM-dd HH:mm:ss" text into epoch seconds with a new formatter on each call, and gets
 * the current time by formatting it and parsing the text back.
 */
package abc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the record service in epoch seconds; its texts are "yyyy-MM-dd HH:mm:ss".
 */
public final class TimeUtil {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    private TimeUtil() {
    }

    /**
     * The current time read back from its text form, so it has whole seconds like parsed times.
     */
    public static long now() throws ParseException {
        return parseTime(new SimpleDateFormat(FORMAT, Locale.CHINA).format(new Date()));
    }

    public static Long parseTime(String time) throws ParseException {
        if (time == null) {
            // A null time is reported as a ParseException, so callers handle only one exception
            // type.
            throw new ParseException("null time", 0);
        }
        // Parsed in the default time zone, and the division drops the milliseconds. Example:
        // "1970-01-01 08:00:01" in a UTC+8 zone gives 1.
        return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time).getTime() / 1000;
    }
}
