/*
 * Estimates transfer speed in bytes per millisecond in two ways: update samples at most once per
 * minInterval, while markStart and markEnd give an average over the whole run.
 */
package download;

import android.os.SystemClock;

/**
 * 实现了一个简单的速度测量器，用于计算速度。
 */
public class SpeedMeter implements SpeedTracker {

    private long lastTime;  // 上次更新的时间点
    private long lastBytes;  // 上一次更新时已下载的字节数
    private long startBytes;  // 计算开始时已下载的字节数
    private long startTime; // 计算开始时的时间点
    private int speed;        // 计算后的速度，单位为每毫秒字节数，即byte/ms
    private int minInterval = 1000; // 最小更新周期，以毫秒为单位

    @Override
    public void markStart(long initialBytes) {
        startTime = SystemClock.uptimeMillis();
        startBytes = initialBytes;
    }

    @Override
    public void update(long bytesDownloaded) {
        // A non-positive interval turns sampling off.
        if (minInterval <= 0) {
            return;
        }

        boolean shouldUpdate = false;
        long currentTime = SystemClock.uptimeMillis();

        // The first call only records a baseline; no speed is computed.
        if (lastTime == 0) {
            shouldUpdate = true;
        } else {
            long timeDiff = currentTime - lastTime;
            // Skips the sample when under the interval, unless speed is still zero and some time
            // has passed, so the first reading comes early; for example 5000 bytes in 250 ms gives
            // 20 bytes/ms.
            if (timeDiff < minInterval && !(speed == 0 && timeDiff > 0)) {
                shouldUpdate = false;
            } else {
                shouldUpdate = true;
                speed = (int) ((bytesDownloaded - lastBytes) / timeDiff);
                // Clamps to zero if the byte count went backwards.
                speed = Math.max(0, speed);
            }
        }

        if (shouldUpdate) {
            lastBytes = bytesDownloaded;
            lastTime = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void markEnd(long finalBytes) {
        // Without markStart there is no baseline, so the previous speed is kept.
        if (startTime <= 0) {
            return;
        }

        long totalBytes = finalBytes - startBytes;
        // Clearing lastTime makes the next update take a fresh baseline.
        lastTime = 0;

        long totalTime = SystemClock.uptimeMillis() - startTime;
        if (totalTime <= 0) {
            // Zero elapsed milliseconds would divide by zero, so the whole byte count is used as
            // the speed.
            speed = (int) totalBytes; // If the total time is 0, set the speed to the total bytes
        } else {
            speed = (int) (totalBytes / totalTime); // Calculate the speed based on the total time and total bytes
        }
    }

    @Override
    public void reset() {
        speed = 0;
        lastTime = 0;
    }
}
