/*
 * Runs one cancellable one-shot countdown for the arrival reminder and holds its RxJava
 * subscription in a static field.
 */
package com.app.shanghai.metro.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Countdown timer of the arrival-reminder screen. Like {@link TimeCountUtil} but with a timer of its own, so cancelling one does not stop the
 * other; each start replaces the timer {@link #cancel()} stops, and ticks arrive on the main thread.
 */
public class TimeIntervalUtil {

    private static Disposable mDisposable;

    /** Called once when the countdown has run out. */
    public interface CompleteListener {
        void onComplete();
    }

    /** Calls the listener once after {@code seconds} seconds, unless cancelled before. */
    public static void timeCount(long seconds, final CompleteListener listener) {
        // Cancelling first makes a new countdown replace the old one. timeCount(60) followed by
        // timeCount(30) ten seconds later fires once, 40 s after the first call, and not also at
        // 60 s.
        cancel();
        mDisposable = Observable.timer(seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // A null listener gives a countdown that ends silently.
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                });
    }

    /** Stops the running timer, if any. */
    public static void cancel() {
        // Leaves the disposed handle in place; the next timeCount() replaces it.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
