// Stand-in for ImagePreviewLibrary's com.previewlibrary.loader.MySimpleTarget (not served by any
// registry): how an image loader tells the preview page that its image is shown or has failed.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {

    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
