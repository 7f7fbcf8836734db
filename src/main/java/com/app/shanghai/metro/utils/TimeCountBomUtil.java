/*
 * Runs two independent one-shot 60-second cooldowns, each made of a static flag and the RxJava
 * timer that resets it. Screens call inTime() or outTime() after an update, then read inComplete
 * or outComplete to decide whether the button may be pressed.
 */
package com.app.shanghai.metro.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The wait after a self-service ticket update at the cloud ticket office: after an entry update
 * ({@link #inTime()}) or an exit update ({@link #outTime()}) the matching button stays disabled
 * until {@link #WAIT_SECONDS} have passed, so one update is not sent twice.
 */
public class TimeCountBomUtil {

    public static final long WAIT_SECONDS = 60;

    /**
     * True means no cooldown is running; both start true so the first update is allowed.
     */
    public static boolean inComplete = true;
    public static boolean outComplete = true;

    private static Disposable inDisposable;
    private static Disposable outDisposable;

    public static void inTime() {
        // Disposing the running timer restarts the wait. Without it, a second entry update 40 s
        // after the first would be unblocked by the first timer at 60 s, only 20 s later.
        if (inDisposable != null && !inDisposable.isDisposed()) {
            inDisposable.dispose();
        }
        inComplete = false;
        // The flag is reset on the main thread rather than on RxJava's computation thread.
        inDisposable = Observable.timer(WAIT_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> inComplete = true);
    }

    public static void outTime() {
        if (outDisposable != null && !outDisposable.isDisposed()) {
            outDisposable.dispose();
        }
        outComplete = false;
        outDisposable = Observable.timer(WAIT_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> outComplete = true);
    }
}
