/*
 * Drives an Android CountDownTimer that rewrites the text each second. start always stops an
 * earlier timer, and the field is cleared on finish or stop, so at most one timer runs.
 */
package com.app.shanghai.library.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view counting down to zero ("mm:ss"), ticking every second; at zero it calls the end
 * listener once. {@link #stop()} cancels it without calling the listener.
 */
public class CountdownView extends TextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    /**
     * Always the default config, so this view always shows minutes and seconds with no padding.
     */
    private final CountdownConfig config = new CountdownConfig.Builder().build();
    private CountDownTimer timer;
    private OnCountdownEndListener onCountdownEndListener;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts counting down from millis (ms); a running countdown is replaced. */
    public void start(long millis) {
        stop();
        setText(config.format(millis));
        // Zero or negative time shows "00:00", starts no timer and never calls the end listener.
        if (millis <= 0) {
            return;
        }
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(config.format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                setText(config.format(0));
                // Cleared before the listener runs, so a listener may call start again and get a
                // fresh timer.
                timer = null;
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }
}
