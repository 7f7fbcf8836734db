/*
 * Helpers for drawing images: zoomImg resizes a bitmap to a given pixel size, and setTopDrawable
 * fills one bottom tab's icon, title and colour. The tab icon comes from a remote URL through
 * Glide when one is configured, with the bundled drawable as the fallback.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

/**
 * Bitmap helpers: scaling QR images to their display size and drawing the bottom tabs with the
 * configured (skinned) icons.
 */
public class BitmapUtil {

    /** The bitmap scaled to exactly newWidth x newHeight pixels. */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        // Width and height are scaled separately, so the aspect ratio can change. A 100x50 image
        // zoomed to 200x200 gets scale factors 2 and 4.
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        // The true argument turns on bilinear filtering, which smooths the result when the size
        // changes.
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    /**
     * Draws one bottom tab: the icon from its configured URL, or the app's own icon when none is
     * configured; the configured title when there is one; and the text colour when one is given
     * (null keeps the colour it has).
     */
    public static void setTopDrawable(Context context, String iconUrl, int defaultIcon, ImageView imageView,
                                      TextView textView, String title, Integer textColorRes) {
        if (TextUtils.isEmpty(iconUrl)) {
            imageView.setImageResource(defaultIcon);
        } else {
            // The default icon shows while the URL loads and stays if the load fails, so the tab
            // is never left without an icon.
            Glide.with(context).load(iconUrl).placeholder(defaultIcon).error(defaultIcon).into(imageView);
        }
        // An empty title keeps the text already set on the view, usually from the layout.
        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
        }
        if (textColorRes != null) {
            textView.setTextColor(ContextCompat.getColor(context, textColorRes));
        }
    }
}
