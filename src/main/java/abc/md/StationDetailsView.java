/*
 * A repeating main-thread timer. start posts a tick after interval; each tick calls onTick and
 * then reposts itself unless onTick cancelled it. cancel removes the pending tick and always calls
 * onFinish, even when the timer was not running.
 */
package abc.md;

import android.os.Handler;
import android.os.Looper;

/**
 * 定时刷新器：start(interval)后每隔interval毫秒回调一次onTick，直到cancel
 */
public abstract class StationDetailsView {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private long interval;

    /**
     * Starts true so that no tick can run before start.
     */
    private boolean cancelled = true;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            // Passes the interval, not a remaining time. The timer has no end, so the value stays
            // the same on every tick.
            onTick(interval);
            if (!cancelled) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public StationDetailsView(long interval) {
        this.interval = interval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public synchronized void start(long interval) {
        this.interval = interval;
        // Removing any pending tick first makes a second start restart the count instead of
        // running two chains at once.
        handler.removeCallbacks(tick);
        cancelled = false;
        handler.postDelayed(tick, interval);
    }

    public synchronized void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
        onFinish();
    }
}
