// Stand-in for Matisse's com.zhihu.matisse.SelectionCreator (not served by any registry): the
// options of one selection, then forResult starts Android's picker for the chosen image types.
// Options that only shape Matisse's own gallery screen (countable, capture, capture strategy,
// orientation, thumbnail scale, image engine, theme) are kept but the system picker has no use for
// them.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

public final class SelectionCreator {

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private boolean countable;
    private boolean capture;
    private CaptureStrategy captureStrategy;
    private int maxSelectable = 1;
    private int orientation;
    private float thumbnailScale;
    private ImageEngine imageEngine;
    private int themeId;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        this.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    /** More than one lets the picker return several items. */
    public SelectionCreator maxSelectable(int maxSelectable) {
        // No check here, unlike Matisse, which throws for a value below one.
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        this.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    /**
     * Opens the picker; the activity gets the result under requestCode, to be read with
     * Matisse.obtainResult. Nothing happens once the activity is gone.
     */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(pickerType());
        if (mimeTypes != null && mimeTypes.size() > 1) {
            String[] types = new String[mimeTypes.size()];
            int i = 0;
            for (MimeType mimeType : mimeTypes) {
                types[i++] = mimeType.toString();
            }
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        // Only turns multiple picking on: the system picker, unlike Matisse, sets no upper limit,
        // so with 9 more than nine items may come back.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /** "image/*" when every chosen type is an image, else any type. */
    private String pickerType() {
        if (mimeTypes == null || mimeTypes.isEmpty()) {
            return "*/*";
        }
        for (MimeType mimeType : mimeTypes) {
            if (!mimeType.toString().startsWith("image/")) {
                return "*/*";
            }
        }
        if (mimeTypes.size() == 1) {
            return mimeTypes.iterator().next().toString();
        }
        return "image/*";
    }
}
