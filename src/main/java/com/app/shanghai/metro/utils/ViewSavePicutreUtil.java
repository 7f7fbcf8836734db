/*
 * Three public entry points share two helpers. draw() renders a view onto a white ARGB bitmap of a
 * given size, and write() stores a bitmap as <name>.jpg in a folder. savePicture and
 * viewSaveToImage write into picturesDir() and notify the media scanner;
 * viewSaveToScrollImageShare writes into the cache folder without a scan. Failures show up as
 * false or an empty string, not as exceptions.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves pictures the user keeps or shares: a bitmap or a view drawn into one, as a JPEG named
 * after the given name. Kept pictures go to the app's pictures folder and are announced to the
 * gallery; shared ones go to the cache folder.
 */
public class ViewSavePicutreUtil {

    /** Saves the bitmap as a kept picture; false when it could not be written. */
    public static boolean savePicture(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return false;
        }
        File file = write(bitmap, picturesDir(context), name);
        if (file == null) {
            return false;
        }
        // Notifies the media scanner of this one file so gallery apps list it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    /** Draws the view as it shows and keeps it; the file's path, or "" when it failed. */
    public static String viewSaveToImage(Context context, View view, String name) {
        // Uses the current on-screen size. A view not yet laid out has width 0, so draw() returns
        // null and the result is "".
        Bitmap bitmap = draw(view, view.getWidth(), view.getHeight());
        if (bitmap == null || !savePicture(context, bitmap, name)) {
            return "";
        }
        // Rebuilds the same path write() used, since savePicture returns only a boolean.
        return new File(picturesDir(context), name + ".jpg").getAbsolutePath();
    }

    /**
     * Draws the whole content of the layout, also the part scrolled out of sight (the height of
     * its children), for sharing; the file's path, or "" when it failed.
     */
    public static String viewSaveToScrollImageShare(Context context, ViewGroup view, String name) {
        int height = 0;
        // Summing child heights measures content beyond the visible area: a ScrollView 1200 px
        // tall with one 3000 px child gives a 3000 px bitmap.
        for (int i = 0; i < view.getChildCount(); i++) {
            height += view.getChildAt(i).getHeight();
        }
        // max keeps at least the view's own height when the children are shorter.
        Bitmap bitmap = draw(view, view.getWidth(), Math.max(height, view.getHeight()));
        if (bitmap == null) {
            return "";
        }
        File file = write(bitmap, context.getCacheDir(), name);
        return file == null ? "" : file.getAbsolutePath();
    }

    private static Bitmap draw(View view, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no alpha, so transparent areas would come out black; filling with white first
        // keeps the background white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    private static File picturesDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // folder is used then.
        return dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
    }

    private static File write(Bitmap bitmap, File dir, String name) {
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // An existing file with the same name is overwritten.
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, trading file size for detail.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
