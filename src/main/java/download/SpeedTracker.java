/*
 * Package-private interface with four byte-count hooks for measuring download speed.
 */
package download;

/**
 * Measures download speed from byte counts.
 */
interface SpeedTracker {
    void markStart(long initialBytes);

    void update(long bytesDownloaded);

    void markEnd(long finalBytes);

    void reset();
}
