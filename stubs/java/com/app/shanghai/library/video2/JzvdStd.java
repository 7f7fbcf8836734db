// Stand-in for the app library module's second standard video player view
// (com.app.shanghai.library.video2, a JiaoZi-style player). A video view is a renderer: this plain
// view keeps what it was given and whether it plays, and decodes nothing. Written from the
// project's call sites (the train detail screen): only the members they use.
package com.app.shanghai.library.video2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A player view: {@link #setUp} takes the source, {@link #startVideo()} plays it,
 * {@link #resetProgressAndTime()} puts the progress back to the start and {@link #reset()} stops
 * and releases it.
 */
public class JzvdStd extends FrameLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PLAYING = 3;

    public int state = STATE_NORMAL;
    public VideoSource videoSource;
    public int screen;
    public long progress;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(VideoSource videoSource, int screen) {
        this.videoSource = videoSource;
        this.screen = screen;
        state = STATE_NORMAL;
    }

    public void startVideo() {
        if (videoSource != null) {
            state = STATE_PLAYING;
        }
    }

    public void resetProgressAndTime() {
        progress = 0;
    }

    public void reset() {
        state = STATE_NORMAL;
        progress = 0;
    }
}
