/*
 * Filter stream that, after mark, refuses to read or skip past the read limit passed to mark, so a
 * later reset stays within the marked range. limit holds the bytes still allowed, with
 * Integer.MIN_VALUE meaning no mark is active, and reset clears it back to that value.
 */
package app.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MarkLimitInputStream extends FilterInputStream {
    private int limit = Integer.MIN_VALUE;

    public MarkLimitInputStream(InputStream in) {
        super(in);
    }

    /**
     * Turns a request into -1 once the budget is spent and caps it otherwise; with limit 3 a
     * request for 10 becomes 3, and after those 3 bytes are read the next request becomes -1.
     */
    private long clampToLimit(long byteCount) {
        if (limit == 0) {
            byteCount = -1;
        } else if (limit != Integer.MIN_VALUE && byteCount > limit) {
            byteCount = limit;
        }
        return byteCount;
    }

    private void consumeLimit(long amount) {
        // Ignores the -1 that signals end of stream, since subtracting it would add one byte back
        // to the budget.
        if (limit != Integer.MIN_VALUE && amount != -1) {
            limit -= amount;
        }
    }

    @Override
    public int available() throws IOException {
        return limit == Integer.MIN_VALUE ? super.available() : Math.min(limit, super.available());
    }

    @Override
    public void mark(int readLimit) {
        super.mark(readLimit);
        limit = readLimit;
    }

    @Override
    public int read() throws IOException {

        long clampedByteCount = clampToLimit(1);
        if (clampedByteCount == -1) {
            return -1;
        }

        int result = super.read();
        consumeLimit(1);
        return result;
    }

    @Override
    public void reset() throws IOException {
        super.reset();
        // Drops the budget after reset so reads are unlimited again until the next mark.
        limit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {

        long clampedByteCount = clampToLimit(byteCount);
        if (clampedByteCount == -1) {
            return -1;
        }
        long result = super.skip(clampedByteCount);

        consumeLimit(result);
        return result;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {

        long clampedByteCount = clampToLimit(byteCount);
        if (clampedByteCount == -1) {
            return -1;
        }
        int result = super.read(buffer, byteOffset, (int) clampedByteCount);

        consumeLimit(result);
        return result;
    }

}
