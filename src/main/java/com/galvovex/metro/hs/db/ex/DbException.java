/*
 * Checked exception that wraps either a message or the underlying cause of a failed local database
 * step.
 */
package com.galvovex.metro.hs.db.ex;

/**
 * 本地数据库操作失败
 */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
