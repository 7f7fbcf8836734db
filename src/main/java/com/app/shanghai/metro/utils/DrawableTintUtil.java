/*
 * Applies a tint or tint list to a drawable through DrawableCompat. Callers must use the returned
 * drawable rather than the original, because the tint is set on the wrapped result.
 */
package com.app.shanghai.metro.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableTintUtil {
    public static Drawable tintDrawable(Drawable drawable, int color){
        Drawable mwrap = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(mwrap, color);
        return mwrap;
    }

    public static Drawable tintListDrawable(Drawable drawable, ColorStateList colorStateList){
        Drawable mwrap = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(mwrap, colorStateList);
        return mwrap;
    }

}
