/*
 * Video player view built on JzvdStd that adds a mute toggle and tracking of the system
 * music-stream volume. It also adds a network check that pauses or resets playback and shows an
 * overlay asking the user to continue. A VolumeChangeObserver created in init reports volume
 * changes into mGestureDownVolume, which the mute button restores on unmute. The isSlientClick
 * flag briefly blocks those reports after a mute made by this view. The observer's receiver is
 * registered on attach and unregistered on detach.
 */
package com.app.shanghai.metro.widget;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.shanghai.library.video.JzvdStd;
import com.app.shanghai.library.video.VolumeChangeObserver;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.utils.NetUtil;

public class VideoJzvdStd extends JzvdStd implements VolumeChangeObserver.VolumeChangeListener {
    private VolumeChangeObserver mVolumeChangeObserver;

    /**
     * Set once the user taps tvStart on the network overlay; after that checkIs4G no longer pauses
     * playback and showWifiDialog resumes instead of showing the overlay. Nothing in this class
     * clears it.
     */
    private boolean isClick;

    /**
     * Current mute state shown by ivVoice; true while the muted drawable is displayed.
     */
    private boolean isSlient = false;

    ImageView ivVoice;

    LinearLayout lay4G;
    TextView tvStart;
    
    /**
     * While true, onVolumeChanged ignores incoming levels so a mute written by this class is not
     * saved as the level to restore; each place that sets it clears it after 500 ms.
     */
    private boolean isSlientClick; //静音按钮的 click事件

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }

    public VideoJzvdStd(Context context) {
        super(context);
    }

    public VideoJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reacts to NetUtil's network status. For status 1 it stops progress (reset while preparing,
     * or pause unless the user already confirmed via isClick) and then calls showWifiDialog. For
     * status 2 it resumes a paused video, or starts a normal-state one whose overlay is showing,
     * and hides lay4G. Any other status does nothing.
     */
    public void checkIs4G(Context context){
        if(1 == NetUtil.getNetWorkStatus(context)){
            if(currentState == 1){ //准备中
                reset();
            } else if(!isClick) {
                pause();
            }
            showWifiDialog();

        }else if(2 == NetUtil.getNetWorkStatus(context)){
            if(currentState == 5){ //暂停
                mediaInterface.start();
                onStatePlaying();
                lay4G.setVisibility(View.GONE);
            }else if(currentState == 0){ //普通状态

                if (lay4G.getVisibility() == View.VISIBLE) {
                    startVideo();
                    lay4G.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        fullscreenButton.setVisibility(GONE);

        //隐藏自带的底部进度条
        bottomProgressBar.setVisibility(GONE);

        ivVoice = findViewById(R.id.ivVoice);
        lay4G = findViewById(R.id.lay4G);
        lay4G.setOnClickListener(this);
        tvStart = findViewById(R.id.tvStart);
        // Seeds the saved volume with the current music-stream level so the first unmute has a
        // value to restore even before any volume callback arrives.
        mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        ivVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Suppresses onVolumeChanged for 500 ms so the volume written below is not
                // recorded: with a saved volume of 7, muting writes 0, the resulting 0 callback is
                // ignored, and the next tap restores 7.
                isSlientClick = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isSlientClick = false;
                    }
                }, 500);

                int setVolume = mGestureDownVolume;

                if (isSlient) {
                    isSlient = false;
                    ivVoice.setImageResource(R.drawable.ic_voice_white);
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, setVolume, 0);

                } else {
                    isSlient = true;
                    ivVoice.setImageResource(R.drawable.ic_novoice);
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);

                }
            }
        });

        mVolumeChangeObserver = new VolumeChangeObserver(getContext());
        mVolumeChangeObserver.setVolumeChangeListener(this);
    }

    /**
     * Mutes the music stream and marks the view silent without touching mGestureDownVolume, so
     * restVolince can later put back the pre-mute level; it opens the same 500 ms window in which
     * volume callbacks are ignored.
     */
    public void silence() {
        if (mAudioManager != null) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        }
        isSlient = true;
        ivVoice.setImageResource(R.drawable.ic_novoice);

        isSlientClick = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isSlientClick = false;
            }
        }, 500);
    }


    /**
     * Writes the saved mGestureDownVolume back to the music stream; isSlient and the ivVoice icon
     * are left unchanged.
     */
    public void restVolince() {
        if (mAudioManager != null) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume, 0);
        }
    }

    /**
     * Acts only from the state the comment marks as playing and only when a media interface
     * exists; in any other state the call does nothing.
     */
    public void pause() {
        if(mediaInterface != null && currentState == 3){ //播放中
            mediaInterface.pause();
            onStatePause();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the unregister in onDetachedFromWindow so the volume receiver is live only
        // while the view is attached; relies on the observer created in init.
        mVolumeChangeObserver.registerReceiver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mVolumeChangeObserver.unregisterReceiver();
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void gotoScreenNormal() {
        super.gotoScreenNormal();
        Log.i("JZVD", "quit Fullscreen");

    }

    @Override
    public void gotoScreenFullscreen() {
        super.gotoScreenFullscreen();
        Log.i("JZVD", "goto Fullscreen");

    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Log.i("JZVD", "click blank");
    }

    @Override
    public void autoFullscreen(float x) {
        super.autoFullscreen(x);
        Log.i("JZVD", "auto Fullscreen");
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();

    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }


    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();

        Log.i("JZVD", "Auto complete");
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        Log.i("JZVD", "Seek position ");
    }

    @Override
    public void onVolumeChanged(final int mGestureDownVolume) {

        // Skips updates during the 500 ms after a mute from this class; otherwise the written 0
        // would replace the level to restore.
        if (!isSlientClick) {

            // The parameter shadows the field, so this. is needed to store the new level.
            this.mGestureDownVolume = mGestureDownVolume;

            // Keeps isSlient and the icon in step with volume changes made elsewhere: any level
            // above 0 shows the voice icon, 0 shows the muted one.
            if (mGestureDownVolume > 0) {
                isSlient = false;
                ivVoice.setImageResource(R.drawable.ic_voice_white);
            } else {
                isSlient = true;
                ivVoice.setImageResource(R.drawable.ic_novoice);
            }

        }
    }


    /**
     * 弹出4G提示语
     */
    @Override
    public void showWifiDialog() {
        super.showWifiDialog();

        // Once the user has confirmed via tvStart, later calls resume playback straight away
        // instead of showing the overlay again.
        if(isClick) {
            mediaInterface.start();
            onStatePlaying();

        }else{

            // isClickStart comes from the superclass; the overlay and its listener are set up only
            // when it is true.
            if(isClickStart){
                lay4G.setVisibility(View.VISIBLE);
                tvStart.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the confirmation so checkIs4G and later showWifiDialog calls no
                        // longer pause or prompt.
                        isClick = true;
                        lay4G.setVisibility(View.GONE);
                        if(currentState == 5){ //暂停
                            mediaInterface.start();
                            onStatePlaying();
                        }else if(currentState == 0){ //普通状态
                            startVideo();
                        }
                    }
                });
            }

        }
    }

    @Override
    public void startVideo() {
        super.startVideo();

        // After starting, the view always ends up muted: if the saved level is already 0 only the
        // flag and icon change, otherwise silence() writes 0 to the stream and keeps the saved
        // level for restVolince or the unmute tap.
        if (mGestureDownVolume == 0) {
            isSlient = true;
            ivVoice.setImageResource(R.drawable.ic_novoice);
        } else {
            silence();
        }
        Log.i("JZVD", "startVideo");

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        super.onTouch(v, event);

        v.getId();

        // Returns false whatever the superclass returned, so this listener never reports the event
        // as consumed.
        return false;
    }
}
