// Stand-in for the media engine of the app library module's video player (a renderer, see
// JzvdStd): it plays nothing and only keeps whether it was started or paused. Written from the
// project's call sites: only the members they use.
package com.app.shanghai.library.video;

/**
 * The engine behind a player view; the view calls {@link #start()} and {@link #pause()}.
 */
public class JZMediaInterface {

    private boolean playing;

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

}
