/*
 * Starts Glide requests that put a picture into an ImageView. The loadImage overloads and the two
 * single-picture variants only forward to load and loadWithPlaceholder. The real request setup
 * lives in those two methods and in loadRounded.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Loads pictures from their URL into image views (Glide), optionally with a picture shown while
 * loading and one shown when loading fails (0 for none), or with rounded corners.
 */
public class ImageLoader2 {

    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /** A picture of the app's own resources (drawable or mipmap id). */
    public static void load(Context context, ImageView imageView, int resourceId) {
        Glide.with(context).load(resourceId).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        load(context, imageView, url);
    }

    /** With a loading and a failure picture; 0 leaves either out. */
    public static void loadWithPlaceholder(Context context, ImageView imageView, String url,
                                           int placeholderRes, int errorRes) {
        // The request is kept in a variable so a 0 id can skip placeholder or error; Glide's
        // setters configure this same request, so their return values are not needed.
        DrawableTypeRequest<String> request = Glide.with(context).load(url);
        if (placeholderRes != 0) {
            request.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            request.error(errorRes);
        }
        request.into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url,
                                 int placeholderRes, int errorRes) {
        loadWithPlaceholder(context, imageView, url, placeholderRes, errorRes);
    }

    /** Shows the picture while loading and keeps it when loading fails. */
    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String url, int placeholderRes) {
        // The same id serves as both loading and failure picture; an id of 0 gives neither.
        loadWithPlaceholder(context, imageView, url, placeholderRes, placeholderRes);
    }

    /** Shows the default picture while loading and when loading fails. */
    public static void loadImageWithDefault(Context context, ImageView imageView, String url, int defaultRes) {
        loadWithPlaceholder(context, imageView, url, defaultRes, defaultRes);
    }

    /** Cropped to fill the view, with corners rounded by radiusDp. */
    public static void loadRounded(final Context context, ImageView imageView, String url, int radiusDp) {
        // The radius becomes px as an unrounded float, e.g. 8 dp at density 2 gives 16.0 px.
        final float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp,
                context.getResources().getDisplayMetrics());
        // asBitmap makes Glide hand a Bitmap to the target, which setResource needs to build the
        // RoundedBitmapDrawable; centerCrop first scales it to fill the view.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                drawable.setCornerRadius(radius);
                // view is the ImageView held by BitmapImageViewTarget; setting the rounded
                // drawable here replaces the target's default of showing the bare bitmap.
                view.setImageDrawable(drawable);
            }
        });
    }
}
