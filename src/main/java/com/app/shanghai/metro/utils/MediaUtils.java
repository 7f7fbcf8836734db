/*
 * Shows a video's first frame in an ImageView. The frame is extracted on a new background thread
 * with MediaMetadataRetriever, and a Handler on the main looper posts the bitmap back to the view.
 * Nothing is cached, so each call reads the video again.
 */
package com.app.shanghai.metro.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.HashMap;

/**
 * Video helpers for the advert player.
 */
public class MediaUtils {

    /**
     * Shows the first frame of the video at url in the image view, read off the main thread; a
     * video that cannot be read leaves the view as it is.
     */
    public static void setFirstBitmap(final String url, final ImageView imageView) {
        // The handler is bound to the main looper rather than the caller's thread, so the view is
        // always updated on the UI thread, whichever thread made the call.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                Bitmap frame = null;
                try {
                    // The form that takes a headers map accepts a remote URL as well as a local
                    // path. An empty map sends no extra headers.
                    retriever.setDataSource(url, new HashMap<String, String>());
                    // The no-argument getFrameAtTime lets the retriever choose which frame to
                    // return.
                    frame = retriever.getFrameAtTime();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // The retriever is released whether or not reading succeeded. A failure
                        // during release is only logged, and any frame already read is still
                        // shown.
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The frame is copied into a final variable so the posted Runnable can use it.
                final Bitmap first = frame;
                if (first != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(first);
                        }
                    });
                }
            }
        }).start();
    }
}
