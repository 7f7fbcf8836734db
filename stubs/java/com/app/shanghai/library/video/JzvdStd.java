// Stand-in for the app library module's standard video player view (com.app.shanghai.library.video,
// a JiaoZi-style player). A video view is a renderer: this plain view keeps the player's states and
// UI hooks so the code runs, and decodes nothing. Written from the project's call sites (the
// VideoJzvdStd subclass and the success screens): only the members they use.
package com.app.shanghai.library.video;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

/**
 * A player view with its state machine: normal (0), preparing (1), playing (3), paused (5),
 * auto-complete (6) and error (7). {@link #setUp} takes the video, a tap on the thumbnail or
 * {@link #startVideo()} starts it, {@link #reset()} returns to normal. Each state change calls
 * its {@code onStateXxx} hook and then the matching {@code changeUiToXxx} hook, which show the
 * thumbnail in the normal, complete and error states and hide it otherwise. The subclass's layout
 * ({@link #getLayoutId()}) is inflated over the thumbnail.
 */
public class JzvdStd extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        View.OnTouchListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public int currentState = -1;
    public JZMediaInterface mediaInterface;
    public ImageView thumbImageView;
    public ImageView fullscreenButton;
    public ProgressBar bottomProgressBar;
    protected AudioManager mAudioManager;
    protected int mGestureDownVolume;
    /** Set once the user has tapped to start the video. */
    protected boolean isClickStart;

    protected String url;
    protected String title;
    protected int screen;

    public JzvdStd(Context context) {
        super(context);
        init(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout laid over the thumbnail; none by default. */
    public int getLayoutId() {
        return 0;
    }

    public void init(Context context) {
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        fullscreenButton = new ImageView(context);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(bottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        thumbImageView.setOnClickListener(this);
        setOnTouchListener(this);
    }

    public void setUp(String url, String title, int screen) {
        this.url = url;
        this.title = title;
        this.screen = screen;
        onStateNormal();
    }

    public void startVideo() {
        mediaInterface = new JZMediaInterface();
        onStatePreparing();
        mediaInterface.start();
        onStatePlaying();
    }

    public void reset() {
        if (mediaInterface != null) {
            mediaInterface.pause();
        }
        mediaInterface = null;
        onStateNormal();
    }

    /** Puts the progress back to the start. */
    public void myResetProgressAndTime() {
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);
    }

    /** The prompt shown before playing over mobile data; the stand-in shows none. */
    public void showWifiDialog() {
    }

    @Override
    public void onClick(View v) {
        if (v == thumbImageView && (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_AUTO_COMPLETE
                || currentState == CURRENT_STATE_ERROR)) {
            isClickStart = true;
            startVideo();
        }
    }

    public void onError(int what, int extra) {
        onStateError();
    }

    public void onInfo(int what, int extra) {
    }

    public void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
        changeUiToNormal();
    }

    public void onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING;
        changeUiToPreparing();
    }

    public void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
        changeUiToPlayingClear();
    }

    public void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
        changeUiToPauseShow();
    }

    public void onStateError() {
        currentState = CURRENT_STATE_ERROR;
        changeUiToError();
    }

    public void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
        changeUiToComplete();
    }

    public void changeUiToNormal() {
        thumbImageView.setVisibility(VISIBLE);
    }

    public void changeUiToPreparing() {
        thumbImageView.setVisibility(VISIBLE);
    }

    public void changeUiToPlayingShow() {
        thumbImageView.setVisibility(GONE);
    }

    public void changeUiToPauseShow() {
        thumbImageView.setVisibility(GONE);
    }

    public void changeUiToPlayingClear() {
        thumbImageView.setVisibility(GONE);
    }

    public void changeUiToPauseClear() {
        thumbImageView.setVisibility(GONE);
    }

    public void changeUiToError() {
        thumbImageView.setVisibility(VISIBLE);
    }

    public void changeUiToComplete() {
        thumbImageView.setVisibility(VISIBLE);
    }

    public void gotoScreenNormal() {
    }

    public void gotoScreenFullscreen() {
    }

    public void onClickUiToggle() {
    }

    public void autoFullscreen(float x) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
