/*
 * Loads head images through Glide with the app's default head drawable.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.widget.ImageView;

import com.app.shanghai.metro.R;
import com.bumptech.glide.Glide;

/**
 * Glide loads with the app's defaults.
 */
public class GlideUtils {

    /** A user's head image, with the default head while loading and when it fails. */
    public static void loadHead(Context context, ImageView imageView, String url) {
        // The same default head is shown while loading and after a failure. dontAnimate replaces
        // the placeholder with no cross-fade.
        Glide.with(context).load(url).placeholder(R.drawable.ic_normal_head).error(R.drawable.ic_normal_head)
                .dontAnimate().into(imageView);
    }
}
