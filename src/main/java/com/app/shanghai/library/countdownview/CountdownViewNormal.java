/*
 * Adds a replaceable CountdownConfig and an interval listener to the countdown. remainTime follows
 * every tick, so setConfig can redraw the current time in a new format. lastIntervalTime holds the
 * time left at the last interval call, so each later call waits a full interval after it.
 */
package com.app.shanghai.library.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view counting down to zero in the fields its {@link CountdownConfig} shows, ticking
 * every second. At zero it calls the end listener once; while it runs, the interval listener is
 * called with the time left each time its interval has passed.
 */
public class CountdownViewNormal extends TextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownViewNormal cv);
    }

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownViewNormal cv, long remainTime);
    }

    private CountdownConfig config = new CountdownConfig.Builder().build();
    private CountDownTimer timer;
    /**
     * Time left in ms as of the last tick; 0 before the first start and after finish.
     */
    private long remainTime;
    private OnCountdownEndListener onCountdownEndListener;
    private OnCountdownIntervalListener onCountdownIntervalListener;
    /**
     * Defaults to 0, and with 0 the interval listener fires on every tick.
     */
    private long interval;
    private long lastIntervalTime;

    public CountdownViewNormal(Context context) {
        super(context);
    }

    public CountdownViewNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConfig(CountdownConfig config) {
        this.config = config;
        // The margins replace any padding the view had before.
        setPadding(config.marginLeft, config.marginTop, config.marginRight, config.marginBottom);
        setText(config.format(remainTime));
    }

    /** Starts counting down from millis (ms); a running countdown is replaced. */
    public void start(long millis) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        remainTime = millis;
        // Starting the interval clock at the full time means the first call comes once interval ms
        // have run down.
        lastIntervalTime = millis;
        setText(config.format(millis));
        if (millis <= 0) {
            return;
        }
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainTime = millisUntilFinished;
                setText(config.format(millisUntilFinished));
                // The call comes on the first tick at which interval ms have passed since the last
                // call: from 60000 with interval 10000, near 50000 and then near 40000.
                if (onCountdownIntervalListener != null && lastIntervalTime - millisUntilFinished >= interval) {
                    lastIntervalTime = millisUntilFinished;
                    onCountdownIntervalListener.onInterval(CountdownViewNormal.this, millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                remainTime = 0;
                setText(config.format(0));
                timer = null;
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownViewNormal.this);
                }
            }
        };
        timer.start();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    public void setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener onCountdownIntervalListener) {
        this.interval = interval;
        this.onCountdownIntervalListener = onCountdownIntervalListener;
    }
}
