/*
 * Collects every interval started through intervalDelay in one CompositeDisposable, so several
 * timers can run side by side and a single cancel() ends all of them. The static seconds counter
 * is shared state that the screen's tick callback updates and reads.
 */
package com.app.shanghai.metro.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Refresh timer of the partner-city ride codes. Like {@link TimeCountUtil} but with timers of its own, so cancelling one does not stop the
 * other. A ride screen runs two at once (the automatic refresh and a one-second tick that counts the code's age in {@link #seconds});
 * {@link #cancel()} stops every running timer, and ticks arrive on the main thread.
 */
public class TimeCountHangZhouUtil {

    /**
     * clear() disposes the held timers but leaves the container open, so timers added after a
     * cancel() still run; dispose() would make later additions stop at once.
     */
    private static final CompositeDisposable mDisposables = new CompositeDisposable();

    /** Age of the shown ride code in seconds, counted by the screen's one-second tick; a manual refresh resets it to 1. */
    public static int seconds;

    /** Called on each tick with the tick number, counting from 0. */
    public interface IRxNext {
        void doNext(long number);
    }

    /** Ticks every {@code seconds} seconds, the first tick after one period. */
    public static void intervalDelay(long seconds, final IRxNext next) {
        // The delay equals the period: intervalDelay(30, n) first calls n with 0 after 30 s, then
        // with 1 at 60 s.
        start(seconds, seconds, next);
    }

    private static void start(long delay, long period, final IRxNext next) {
        mDisposables.add(Observable.interval(delay, period, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) {
                        // A null callback keeps the timer alive but silent.
                        if (next != null) {
                            next.doNext(number);
                        }
                    }
                }));
    }

    /** Stops the running timers, if any. */
    public static void cancel() {
        // All timers stop together; there is no way to stop just one of them.
        mDisposables.clear();
    }
}
