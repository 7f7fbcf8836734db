package app.io;

import com.bumptech.glide.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * An {@link InputStream} that allows retrieving any {@link IOException} that occurs during reads
 * or skips.
 *
 * <p>This class should be used by passing a stream of data to
 * {@link #obtain(java.io.InputStream)} and passing the resulting {@link RecyclableInputStream} to
 * some other class. A {@link RecyclableInputStream} intercepts the data transfer and stores any
 * exceptions that occur. At the end of loading, the caller can check {@link #getException()} to
 * see if a load error occurred.
 */
public class RecyclableInputStream extends InputStream {
    /**
     * Instances shared between obtain and recycle; every access synchronizes on the queue itself.
     */
    private static final Queue<RecyclableInputStream> POOL = Util.createQueue(0);

    private IOException exception;
    private InputStream wrapped;

    RecyclableInputStream() { }

    /**
     * Returns a new or reused pooled {@link RecyclableInputStream}
     * that wraps the given {@link InputStream}.
     *
     * <p>Note - Do not use the original {@link InputStream} directly. It is used internally
     * by the new {@link RecyclableInputStream}. Instead, use the
     * return {@link RecyclableInputStream}.
     *
     * @param other The input stream we'd like to wrap.
     */
    public static RecyclableInputStream obtain(InputStream other) {
        // Only the poll happens under the lock. An empty pool returns null, and a fresh instance
        // is then built outside the lock.
        RecyclableInputStream result;
        synchronized (POOL) {
            result = POOL.poll();
        }
        if (result == null) {
            result = new RecyclableInputStream();
        }
        result.setWrapped(other);

        return result;
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    /**
     * Returns the {@link IOException} that occurred during a read or skip or null if no exception
     * has occurred.
     */
    public IOException getException() {
        return exception;
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    /**
     * Clears the stored failure so it cannot show up on the next user of this instance. The
     * wrapped stream is not closed here. After this call obtain may hand the instance out again,
     * so the caller must stop using it.
     */
    public void recycle() {
        exception = null;
        wrapped = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    void setWrapped(InputStream other) {
        this.wrapped = other;
    }

    @Override
    public void mark(int readlimit) {
        wrapped.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    /**
     * Failures are stored rather than thrown and reported as -1, which looks like end of stream.
     * Callers must check getException to tell them apart. A later failure overwrites an earlier
     * one.
     */
    @Override
    public int read(byte[] buffer) {
        int result;
        try {
            result = wrapped.read(buffer);
        } catch (IOException e) {
            result = -1;
            exception = e;
        }

        return result;
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    /**
     * A failed skip reports zero bytes skipped and stores the exception.
     */
    @Override
    public long skip(long byteCount) {
        long result;
        try {
            result = wrapped.skip(byteCount);
        } catch (IOException e) {
            result = 0L;
            exception = e;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) {
        int result;
        try {
            result = wrapped.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            result = -1;
            exception = e;
        }

        return result;
    }

    @Override
    public int read() {
        int result;
        try {
            result = wrapped.read();
        } catch (IOException e) {
            exception = e;
            result = -1;
        }
        return result;
    }
}
