/*
 * For pictures bundled with the app. createView builds and stores a FIT_XY ImageView, and UpdateUI
 * sets the given resource id on it directly, with no loading step.
 */
package com.app.shanghai.library.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * Banner page showing a drawable of the app (its resource id), stretched over the whole page.
 */
public class NetworkImageViewHolderNormalLocal implements Holder<Integer> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        // data is unboxed to int here, so a null entry throws NullPointerException.
        imageView.setImageResource(data);
    }
}
