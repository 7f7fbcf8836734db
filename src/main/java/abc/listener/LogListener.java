/*
 * Each level has its own method, and throwables go through exception; filtering and threading are
 * set per listener, through setLevel and setAsync, rather than per record.
 */
package abc.listener;

/**
 * Receives log records of every level; app.log.Logger hands each record to its listeners in order.
 */
public interface LogListener {

    void debug(String tag, String message);

    void info(String tag, String message);

    void warn(String tag, String message);

    void error(String tag, String message);

    void exception(String tag, Throwable e);

    /**
     * Level 0 passes everything; a record below the level is dropped.
     */
    void setLevel(int level);

    /**
     * When true, records are written on a background thread instead of the caller's.
     */
    void setAsync(boolean async);
}
