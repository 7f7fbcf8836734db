/*
 * Drives polling and countdowns through one static Disposable that all four starters write.
 * interval, intervalDelay and intervalMilliseconds build a repeating Observable.interval via
 * start(), and timeCount builds a one-shot Observable.timer. Because they share the handle,
 * cancel() stops only whichever timer was started last. Starting a countdown while a polling timer
 * runs loses the hold on the polling one. Callbacks run on the main thread.
 */
package com.app.shanghai.metro.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * One shared timer for polling screens. Each start replaces the timer that {@link #cancel()}
 * stops, so callers cancel the previous one first; ticks are delivered on the main thread.
 */
public class TimeCountUtil {

    /**
     * Overwritten by every starter without disposing the previous value.
     */
    private static Disposable mDisposable;

    /** Called on each tick with the tick number, counting from 0. */
    public interface IRxNext {
        void doNext(long number);
    }

    /** Called once when a countdown has run out. */
    public interface CompleteListener {
        void onComplete();
    }

    /**
     * Ticks at once and then every {@code seconds} seconds until cancelled.
     */
    public static void interval(long seconds, final IRxNext next) {
        start(0, seconds, TimeUnit.SECONDS, next);
    }

    /**
     * Ticks every {@code seconds} seconds, the first tick after one period.
     */
    public static void intervalDelay(long seconds, final IRxNext next) {
        // intervalDelay(3, n) calls n with 0 at 3 s and with 1 at 6 s.
        start(seconds, seconds, TimeUnit.SECONDS, next);
    }

    /**
     * Ticks at once and then every {@code milliseconds} milliseconds until cancelled.
     */
    public static void intervalMilliseconds(long milliseconds, final IRxNext next) {
        // intervalMilliseconds(500, n) ticks at 0, 500 and 1000 ms, numbered 0, 1 and 2.
        start(0, milliseconds, TimeUnit.MILLISECONDS, next);
    }

    private static void start(long delay, long period, TimeUnit unit, final IRxNext next) {
        // observeOn moves the ticks off RxJava's computation scheduler so the callback may touch
        // views.
        mDisposable = Observable.interval(delay, period, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }
                });
    }

    /**
     * Calls the listener once after {@code seconds} seconds, unless cancelled before.
     */
    public static void timeCount(long seconds, final CompleteListener listener) {
        // Observable.timer emits a single 0 and completes, so the listener runs exactly once. The
        // finished Disposable stays stored, and cancel() then does nothing.
        mDisposable = Observable.timer(seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                });
    }

    /** Stops the running timer, if any. */
    public static void cancel() {
        // Stops interval or countdown alike, whichever wrote the handle last.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
