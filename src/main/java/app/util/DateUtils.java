/*
 * Static date helpers for the app. All reading of time text of unknown shape goes through toDate,
 * which takes second or millisecond stamps and otherwise tries the PATTERNS list with
 * parseWithAny. Formatting builds a new Locale.CHINA SimpleDateFormat on every call. Many public
 * methods are aliases that call the same helper.
 */
package app.util;

import android.content.Context;

import com.app.shanghai.metro.MyApp;
import com.app.shanghai.metro.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text of the app (China time formats). Server times come as millisecond stamps
 * (numbers or digit strings) or as text in one of the usual patterns; text that cannot be read
 * formats as "" and compares as 0.
 */
public class DateUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Patterns tried, in order, on time text of unknown shape. */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd",
            "yyyyMMddHHmmss", "yyyyMMdd", "HH:mm:ss", "HH:mm", "HHmmss", "HHmm"};

    private static SimpleDateFormat sdf(String pattern) {
        // A fresh SimpleDateFormat on each call means no formatter is shared between threads,
        // which SimpleDateFormat does not support.
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    // ---- now ----

    /** Now in the pattern. */
    public static String getCurrentTime(String pattern) {
        return sdf(pattern).format(new Date());
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return getCurrentTime("yyyy-MM-dd");
    }

    // ---- formatting ----

    public static String formatMillis(long millis, String pattern) {
        return sdf(pattern).format(new Date(millis));
    }

    /**
     * A digit string is a millisecond stamp and gives "yyyy-MM-dd HH:mm:ss"; any other text is a
     * pattern and gives now in it.
     */
    public static String format(String value) {
        if (isDigits(value)) {
            // Unlike toDate, any digit string here, however short, is read as milliseconds.
            return formatMillis(Long.parseLong(value), DEFAULT_PATTERN);
        }
        // Text that is not digits becomes the pattern, so format("HH:mm") gives the current time
        // of day.
        return getCurrentTime(value);
    }

    /** The date as "yyyy-MM-dd HH:mm:ss"; null gives "". */
    public static String format(Date date) {
        return date == null ? "" : sdf(DEFAULT_PATTERN).format(date);
    }

    public static String format(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    /** A stamp or a time text, in the pattern. */
    public static String format(String time, String pattern) {
        Date date = toDate(time);
        // Gives empty text for anything toDate cannot read, so both stamps and time texts are
        // accepted.
        return date == null ? "" : sdf(pattern).format(date);
    }

    /** Now in the pattern. */
    public static String formatDate(String pattern) {
        return getCurrentTime(pattern);
    }

    public static String formatDate(Date date) {
        return format(date);
    }

    public static String formatDate(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    public static String formatDate(String time, String pattern) {
        return format(time, pattern);
    }

    /** The value, written in fromPattern, rewritten in toPattern; "" when it does not parse. */
    public static String formatDate(String fromPattern, String toPattern, String value) {
        // The argument order differs from convertFormat: here the value comes last.
        return convertFormat(value, fromPattern, toPattern);
    }

    public static String formatDateTime(Date date) {
        return format(date);
    }

    /**
     * A time of day ("05:30:00", "0530", ...) as "HH:mm"; text that is not a time comes back as
     * it is, null as "".
     */
    public static String formatTime(String time) {
        if (time == null) {
            return "";
        }
        // Time-of-day patterns are tried first; the full date-time patterns let a whole timestamp
        // text still give its HH:mm.
        Date date = parseWithAny(time.trim(), new String[]{"HH:mm:ss", "HH:mm", "HHmmss", "HHmm",
                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"});
        return date == null ? time : sdf("HH:mm").format(date);
    }

    /** The moment as "yyyy-MM-dd HH:mm:ss". */
    public static String formatTime(Date date) {
        return format(date);
    }

    public static String formatTime(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    /**
     * A duration in seconds for display, through R.string.duration_hours and duration_minutes:
     * "1 h 25 min", "25 min", or "1 min" for anything under a minute; text that is not a number
     * gives "".
     */
    public static String formatDuration(String seconds) {
        long total;
        try {
            // Parsing as a double accepts "90.5" and cuts the fraction off; a null string throws
            // NullPointerException on trim, which is caught here.
            total = (long) Double.parseDouble(seconds.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
        long hours = total / 3600;
        long minutes = (total % 3600) / 60;
        // Worked cases: "5400" gives 1 hour 30 minutes, "3600" gives 1 hour and no minute part,
        // and "30" is raised to 1 minute, so a duration under a minute still shows one minute.
        if (hours == 0 && minutes == 0) {
            minutes = 1;
        }
        StringBuilder sb = new StringBuilder();
        Context context = MyApp.getInstance();
        if (hours > 0) {
            sb.append(context.getString(R.string.duration_hours, hours));
        }
        if (minutes > 0) {
            // A space goes between the two parts only when the hour part is already there.
            sb.append(sb.length() > 0 ? " " : "").append(context.getString(R.string.duration_minutes, minutes));
        }
        return sb.toString();
    }

    /** The value, written in fromPattern, rewritten in toPattern; "" when it does not parse. */
    public static String convertFormat(String value, String fromPattern, String toPattern) {
        Date date = parse(value, fromPattern);
        return date == null ? "" : sdf(toPattern).format(date);
    }

    public static String convertDate(String value, String fromPattern, String toPattern) {
        return convertFormat(value, fromPattern, toPattern);
    }

    public static String convertDateFormat(String value, String fromPattern, String toPattern) {
        return convertFormat(value, fromPattern, toPattern);
    }

    // ---- parsing ----

    /** The text read with the pattern, or null. */
    public static Date parse(String value, String pattern) {
        if (value == null) {
            return null;
        }
        try {
            // This parse is lenient by default and ignores text after the pattern, unlike
            // parseWithAny; ParseException comes only when the start of the text does not match.
            return sdf(pattern).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String value, String pattern) {
        return parse(value, pattern);
    }

    public static Date parseTime(String value, String pattern) {
        return parse(value, pattern);
    }

    /** A "yyyy-MM-dd HH:mm:ss" (or other usual) time as a millisecond stamp, 0 when unreadable. */
    public static long parseToMillis(String time) {
        Date date = toDate(time);
        // Unreadable text gives 0, which is the same as the epoch instant.
        return date == null ? 0 : date.getTime();
    }

    // ---- comparing ----

    /**
     * How much later b is than a, in milliseconds (negative when b is earlier). Times of day are
     * compared within one day.
     */
    public static long compareTime(String a, String b) {
        return millisBetween(a, b);
    }

    /** Milliseconds from a to b (b - a), e.g. from the current time to a train's arrival. */
    public static long getTimeDiff(String a, String b) {
        return millisBetween(a, b);
    }

    public static long timeDiffMillis(String a, String b) {
        return millisBetween(a, b);
    }

    public static long getMillisDiff(String a, String b) {
        return millisBetween(a, b);
    }

    /** Milliseconds from a to b, or 1 when either cannot be read (no usable time). */
    public static long getTimeDifference(String a, String b) {
        Date from = toDate(a);
        Date to = toDate(b);
        if (from == null || to == null) {
            // Returns 1 here, where millisBetween returns 0 for the same unreadable input.
            return 1;
        }
        return to.getTime() - from.getTime();
    }

    /** Milliseconds from now to the time (negative when it has passed). */
    public static long millisFromNow(String time) {
        Date date = toDate(time);
        return date == null ? 0 : date.getTime() - System.currentTimeMillis();
    }

    /** Milliseconds from now to the time (positive when it is still to come). */
    public static long compareWithNow(String time) {
        return millisFromNow(time);
    }

    /** Sign of a - b for two dates: 1 when a is later, -1 when earlier, 0 when equal or unreadable. */
    public static int compareDate(String a, String b) {
        Date da = toDate(a);
        Date db = toDate(b);
        if (da == null || db == null) {
            return 0;
        }
        // signum turns any gap into -1, 0 or 1; for example, two stamps 5000 ms apart give 1 when
        // a is the later one.
        return Long.signum(da.getTime() - db.getTime());
    }

    /**
     * Whether the time of day now lies between start and end (times of day, ends included); an end
     * before the start means the span runs past midnight.
     */
    public static boolean isNowBetween(String start, String end) {
        Date s = toDate(start);
        Date e = toDate(end);
        if (s == null || e == null) {
            return false;
        }
        // Only the hour, minute and second count, so the dates of start, end and now drop out.
        long from = timeOfDay(s);
        long to = timeOfDay(e);
        long now = timeOfDay(new Date());
        // Span within one day, for example 06:00 to 22:00, with both ends included.
        if (from <= to) {
            return now >= from && now <= to;
        }
        // Span past midnight, for example 22:00 to 06:00: 23:00 and 05:00 are inside, 12:00 is
        // not.
        return now >= from || now <= to;
    }

    // ---- helpers ----

    private static long millisBetween(String a, String b) {
        Date from = toDate(a);
        Date to = toDate(b);
        // Unreadable input gives 0, the same as two equal times; getTimeDifference gives 1 for
        // that case instead.
        if (from == null || to == null) {
            return 0;
        }
        return to.getTime() - from.getTime();
    }

    private static long timeOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Worked example: 05:30:15 gives (5*60+30)*60+15 = 19815 seconds, 19815000 ms. Uses the
        // default calendar zone, which is the zone the formatters parse in.
        return ((c.get(Calendar.HOUR_OF_DAY) * 60L + c.get(Calendar.MINUTE)) * 60L + c.get(Calendar.SECOND)) * 1000L;
    }

    private static boolean isDigits(String s) {
        if (s == null || s.isEmpty()) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Time text of unknown shape: a stamp of 10 or more digits (13 = milliseconds, 10 = seconds) or
     * text in one of the usual patterns; null when none fits.
     */
    private static Date toDate(String time) {
        if (time == null) {
            return null;
        }
        String t = time.trim();
        if (t.isEmpty()) {
            return null;
        }
        // Ten or more digits count as a stamp: ten digits are seconds and are multiplied by 1000,
        // and 11 to 13 or more than 14 are milliseconds. Fourteen digits are left to the patterns,
        // where yyyyMMddHHmmss reads them; shorter digit runs such as eight go to yyyyMMdd or the
        // HHmm forms.
        if (isDigits(t) && t.length() >= 10 && t.length() != 14) {
            long v = Long.parseLong(t);
            return new Date(t.length() == 10 ? v * 1000 : v);
        }
        // Patterns are tried in PATTERNS order, and the first one that reads the whole text wins.
        return parseWithAny(t, PATTERNS);
    }

    private static Date parseWithAny(String t, String[] patterns) {
        for (String pattern : patterns) {
            SimpleDateFormat f = sdf(pattern);
            // Strict mode refuses out-of-range fields such as month 13 or minute 75 instead of
            // rolling them over.
            f.setLenient(false);
            java.text.ParsePosition pos = new java.text.ParsePosition(0);
            Date d = f.parse(t, pos);
            // The position check requires the whole text to be used: "12:30:45" read with HH:mm
            // stops at index 5 of 8 and is refused, so the next pattern gets a turn.
            if (d != null && pos.getIndex() == t.length()) {
                return d;
            }
        }
        return null;
    }
}
