// Stand-in for ImagePreviewLibrary's com.previewlibrary.GPreviewBuilder (not served by any
// registry): collects the images and options of one preview, then start() opens GPreviewActivity
// on the chosen image. Only the members this project calls are here.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public final class GPreviewBuilder {

    /** How the position among the images is shown. */
    public enum IndicatorType {
        Dot, Number
    }

    private final Activity activity;
    private final Intent intent;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> imgUrls) {
        intent.putParcelableArrayListExtra(GPreviewActivity.KEY_IMAGE_PATHS, new ArrayList<Parcelable>(imgUrls));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        intent.putExtra(GPreviewActivity.KEY_POSITION, currentIndex);
        return this;
    }

    /** True lets a single image close the preview by a fling. */
    public GPreviewBuilder setSingleFling(boolean isSingleFling) {
        // Here this flag, like those of setDrag and setType, only rides in the intent:
        // GPreviewActivity never reads it, so it has no effect, unlike in the library.
        intent.putExtra(GPreviewActivity.KEY_SINGLE_FLING, isSingleFling);
        return this;
    }

    /** True lets the image be dragged down to close the preview. */
    public GPreviewBuilder setDrag(boolean isDrag) {
        intent.putExtra(GPreviewActivity.KEY_DRAG, isDrag);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(GPreviewActivity.KEY_TYPE, type);
        return this;
    }

    /** Opens the preview without a transition. */
    public void start() {
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
