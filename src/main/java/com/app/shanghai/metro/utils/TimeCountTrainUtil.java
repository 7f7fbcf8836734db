/*
 * Keeps one repeating RxJava interval for the train-position screens, started with interval() and
 * stopped with cancel() through a single static handle.
 */
package com.app.shanghai.metro.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Polling timer of the train-position views. Like {@link TimeCountUtil} but with a timer of its own, so cancelling one does not stop the
 * other; each start replaces the timer {@link #cancel()} stops, and ticks arrive on the main thread.
 */
public class TimeCountTrainUtil {

    /**
     * Holds the latest subscription only, so stop before restarting. Calling interval() twice
     * without cancel() in between leaves the first timer running out of reach.
     */
    private static Disposable mDisposable;

    /** Called on each tick with the tick number, counting from 0. */
    public interface IRxNext {
        void doNext(long number);
    }

    /** Ticks at once and then every {@code seconds} seconds until cancelled. */
    public static void interval(long seconds, final IRxNext next) {
        // Delay 0 sends tick 0 at once, so the first poll does not wait a full period; with 10
        // seconds the ticks come at 0, 10 and 20 s.
        start(0, seconds, next);
    }

    private static void start(long delay, long period, final IRxNext next) {
        mDisposable = Observable.interval(delay, period, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) {
                        // A null callback is allowed; its ticks are simply ignored.
                        if (next != null) {
                            next.doNext(number);
                        }
                    }
                });
    }

    /** Stops the running timer, if any. */
    public static void cancel() {
        // Does nothing when no timer was started or it was already disposed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
