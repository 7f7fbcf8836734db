/*
 * Singleton that hands runnables to a Handler bound to the main looper.
 */
package abc.dispatch;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs request outcomes on the main thread.
 */
public final class Dispatcher {

    private static final Dispatcher INSTANCE = new Dispatcher();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private Dispatcher() {
    }

    public static Dispatcher getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        // post always queues, so even a call made on the main thread runs later, after the current
        // message.
        handler.post(runnable);
    }
}
