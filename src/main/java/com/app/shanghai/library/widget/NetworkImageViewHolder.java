/*
 * One banner page per holder. createView makes and keeps an ImageView, and UpdateUI has Glide load
 * the page's URL into it, so UpdateUI must follow createView. FIT_XY ignores the picture's aspect
 * ratio.
 */
package com.app.shanghai.library.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * Banner page showing a picture from its URL, stretched over the whole page.
 */
public class NetworkImageViewHolder implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Glide.with(context).load(data).into(imageView);
    }
}
