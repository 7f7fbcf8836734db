/*
 * Helpers for drawing under the status bar: judging whether a color is light, switching the
 * light-status-bar flag, padding a view by the status bar's height, and sampling a WebView's top
 * color. ReasonActivity.refreshViews feeds the result of isLightColor into setLightStatusBar.
 */
package com.melrerex.gzmetrolite.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

/**
 * 状态栏工具：浅色背景用深色状态栏文字
 */
public class StatusBarUtils {

    /**
     * 亮度（0.299R+0.587G+0.114B）大于等于192为浅色
     */
    public static boolean isLightColor(int color) {
        // For example, #FFD700 gives 0.299*255 + 0.587*215 + 0.114*0 ≈ 202.5, so it counts as
        // light. Pure red gives about 76.2, so it counts as dark.
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance >= 192;
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        // The light-status-bar flag exists only from API 23, so on older versions this call does
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Reads the current flags and changes only this one bit, so system UI flags set elsewhere
        // are kept.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 给view顶部加上状态栏高度的内边距，extra为再加的像素
     */
    public static void setStatusBarPadding(Activity activity, View view, int extra) {
        int height = 0;
        // Looks up the platform dimension by name. If it is not found, height stays 0 and only
        // extra is applied.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            height = activity.getResources().getDimensionPixelSize(id);
        }
        view.setPadding(view.getPaddingLeft(), height + extra, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 网页顶部第一行像素的颜色，网页未布局时为白色
     */
    public static int getWebViewColor(WebView webView) {
        int width = webView.getWidth();
        if (width <= 0 || webView.getHeight() <= 0) {
            return Color.WHITE;
        }
        // The bitmap is one pixel high, so drawing into it keeps only the WebView's top row.
        Bitmap bitmap = Bitmap.createBitmap(width, 1, Bitmap.Config.ARGB_8888);
        webView.draw(new Canvas(bitmap));
        // Samples the middle column; a width of 1080 reads x=540. The int is read before recycle,
        // so freeing the bitmap does not affect the result.
        int color = bitmap.getPixel(width / 2, 0);
        bitmap.recycle();
        return color;
    }
}
