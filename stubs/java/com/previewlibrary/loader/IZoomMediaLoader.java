// Stand-in for ImagePreviewLibrary's com.previewlibrary.loader.IZoomMediaLoader (not served by any
// registry): the image loader the app registers with ZoomMediaLoader; the preview pages load
// their images through it.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public interface IZoomMediaLoader {

    void displayImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget);

    void displayGifImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget);

    void onStop(Fragment context);

    void clearMemory(Context context);
}
