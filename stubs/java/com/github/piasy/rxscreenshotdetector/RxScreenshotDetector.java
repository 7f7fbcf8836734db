/*
 * Stand-in for RxScreenshotDetector (com.github.piasy:rxscreenshotdetector), which is not served by
 * Maven Central. start(activity) emits the file path of every new image added to the media store
 * whose path names a screenshot, until the subscription is disposed.
 */
package com.github.piasy.rxscreenshotdetector;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

import io.reactivex.Observable;

public final class RxScreenshotDetector {

    private RxScreenshotDetector() {
    }

    public static Observable<String> start(final Activity activity) {
        return Observable.create(emitter -> {
            final ContentResolver resolver = activity.getContentResolver();
            final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    String path = newestImagePath(resolver);
                    if (path != null && path.toLowerCase(Locale.US).contains("screenshot")) {
                        emitter.onNext(path);
                    }
                }
            };
            resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
            emitter.setCancellable(() -> resolver.unregisterContentObserver(observer));
        });
    }

    private static String newestImagePath(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // no readable media store: nothing detected
        }
        return null;
    }
}
