/*
 * Supplies one banner page. createView builds the single ImageView this holder keeps, and UpdateUI
 * then has Glide load the page's URL into it as a bitmap, wrapped in a RoundedBitmapDrawable
 * before it is shown. UpdateUI writes into the stored view, so it only works after createView has
 * run on the same holder.
 */
package com.app.shanghai.library.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Banner page showing a picture from its URL with rounded corners, cropped to fill the page.
 */
public class NetworkImageViewCircleHolder implements Holder<String> {

    private static final float CORNER_DP = 8;

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(final Context context, int position, String data) {
        // The 8 dp radius is turned into pixels on each call; at density 3 it is 24 px.
        final float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_DP,
                context.getResources().getDisplayMetrics());
        Glide.with(context).load(data).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // Replacing setResource stops the target from setting the plain bitmap, so every
                // loaded picture is shown with rounded corners; view is the ImageView the target
                // was given.
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                drawable.setCornerRadius(radius);
                view.setImageDrawable(drawable);
            }
        });
    }
}
