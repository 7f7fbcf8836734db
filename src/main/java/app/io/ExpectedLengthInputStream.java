package app.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link InputStream} that fails with an {@link IOException} when the end of the wrapped
 * stream is reached by {@link #read(byte[], int, int)} or {@link #read()} before the expected
 * number of bytes has been read.
 */
public final class ExpectedLengthInputStream extends FilterInputStream {
    private final long expectedLength;
    private int bytesRead;

    ExpectedLengthInputStream(InputStream in, long length) {
        super(in);
        this.expectedLength = length;
    }

    /**
     * A negative count means the wrapped stream has ended. That fails only while fewer bytes than
     * expected have arrived, so ending at or past the expected length passes through. Example:
     * with 10 expected and 7 read, a -1 throws.
     */
    private int checkReadCount(int readCount) throws IOException {
        if (readCount >= 0) {
            bytesRead += readCount;
        } else if (expectedLength - bytesRead > 0) {
            throw new IOException("Failed to read all expected data"
                    + ", expected: " + expectedLength
                    + ", but read: " + bytesRead);
        }
        return readCount;
    }

    /**
     * Returns an {@link ExpectedLengthInputStream} that wraps the given {@link InputStream}.
     *
     * @param other          The {@link InputStream} to wrap.
     * @param expectedLength The expected length of the stream.
     */
    public static InputStream wrap(InputStream other, long expectedLength) {
        return new ExpectedLengthInputStream(other, expectedLength);
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports whichever is larger: the bytes still expected or what the wrapped stream says is
        // available.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int result = super.read();
        checkReadCount(result);
        return result;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Routed through the three-argument read so the length check is applied exactly once per
        // call.
        return read(buffer, 0 /* byteOffset */, buffer.length /* byteCount */);
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int result = super.read(buffer, byteOffset, byteCount);
        checkReadCount(result);
        return result;
    }

}
