/*
 * Formats a LogRecord as one line of text and adds the thrown exception's stack trace below it
 * when there is one.
 */
package abc.format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Default line layout of the file log: "time level/tag: message", one record a line.
 */
public class LogFormatter extends Formatter {

    @Override
    public String format(LogRecord record) {
        // A new SimpleDateFormat is made on each call, because its instances are not thread-safe
        // and records may arrive from several threads.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA)
                .format(new Date(record.getMillis()));
        StringBuilder sb = new StringBuilder();
        sb.append(time).append(' ')
                .append(record.getLevel().getName()).append('/')
                .append(record.getLoggerName()).append(": ")
                .append(formatMessage(record)).append('\n');
        if (record.getThrown() != null) {
            java.io.StringWriter sw = new java.io.StringWriter();
            record.getThrown().printStackTrace(new java.io.PrintWriter(sw));
            sb.append(sw);
        }
        return sb.toString();
    }
}
