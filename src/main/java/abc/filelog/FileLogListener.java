/*
 * Implements LogListener by appending each formatted record to log.txt in the configured folder.
 * Every level method funnels into write. write filters by level, prefixes the logger name with the
 * optional tag and formats the line. It then appends the line on the caller's thread or on one
 * background thread that is created on the first async write. configure must run first; until it
 * does, every record is dropped silently.
 */
package abc.filelog;

import abc.listener.LogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Writes log records to a file in the configured folder, each record laid out by the formatter.
 * Levels: 0 debug, 1 info, 2 warn, 3 error; records below the set level are dropped.
 */
public class FileLogListener implements LogListener {

    private static final String FILE_NAME = "log.txt";

    private File file;
    private Formatter formatter;
    private String tag;
    /**
     * The minimum record level to keep. It starts at 0, so every record passes until setLevel
     * raises it.
     */
    private int level;
    private boolean async;
    /**
     * Created lazily on the first async write and reused after that; its single thread keeps
     * records in submission order.
     */
    private ExecutorService executor;

    public void configure(String path, Formatter formatter) {
        this.file = new File(path, FILE_NAME);
        this.formatter = formatter;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void debug(String tag, String message) {
        write(0, Level.FINE, tag, message, null);
    }

    @Override
    public void info(String tag, String message) {
        write(1, Level.INFO, tag, message, null);
    }

    @Override
    public void warn(String tag, String message) {
        write(2, Level.WARNING, tag, message, null);
    }

    @Override
    public void error(String tag, String message) {
        write(3, Level.SEVERE, tag, message, null);
    }

    @Override
    public void exception(String tag, Throwable e) {
        write(3, Level.SEVERE, tag, String.valueOf(e), e);
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void setAsync(boolean async) {
        this.async = async;
    }

    private void write(int recordLevel, Level julLevel, String recordTag, String message, Throwable e) {
        // For example, with level 2 an info record (1) is dropped, while warn (2) and error (3)
        // pass.
        if (recordLevel < level || file == null || formatter == null) {
            return;
        }
        LogRecord record = new LogRecord(julLevel, message);
        // With tag "app", the record tag "net" becomes the logger name "app-net"; without a tag,
        // the record tag stands alone.
        record.setLoggerName(tag == null ? recordTag : tag + "-" + recordTag);
        record.setThrown(e);
        final String line = formatter.format(record);
        if (async) {
            // The lock stops two threads that write async at the same moment from each creating an
            // executor.
            synchronized (this) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                }
            }
            executor.execute(() -> append(line));
        } else {
            append(line);
        }
    }

    /**
     * Synchronized so that sync and async writers never interleave in the file; the file is opened
     * in append mode and closed again for every record.
     */
    private synchronized void append(String line) {
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
            writer.write(line);
        } catch (IOException ignored) {
            // A log that cannot be written is dropped.
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
