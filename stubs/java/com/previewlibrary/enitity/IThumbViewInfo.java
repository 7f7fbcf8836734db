// Stand-in for ImagePreviewLibrary's com.previewlibrary.enitity.IThumbViewInfo (no registry serves
// the library): one image handed to the preview, as this project's callers implement it.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {

    /** Address or path of the image. */
    String getUrl();

    /** Where the thumbnail sits on screen, or null. */
    Rect getBounds();

    /** Address of a video shown for this entry, or null for a plain image. */
    String getVideoUrl();
}
