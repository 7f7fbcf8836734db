// Stand-in for the video source of the app library module's second video player
// (com.app.shanghai.library.video2; see JzvdStd there). Written from the project's call sites:
// only the members they use.
package com.app.shanghai.library.video2;

/**
 * The video to play (a URL or an asset file name such as "video.mp4") and its title.
 */
public class VideoSource {

    public String url;
    public String title = "";

    public VideoSource(String url) {
        this.url = url;
    }
}
