/*
 * Decodes image files into bitmaps, shrinks them by pixel size and by JPEG quality, and writes
 * JPEGs to disk. The path-based compressAndGenImage decodes with getBitmap and hands the bitmap to
 * its overload, which caps the longer side near 1920 pixels and writes at quality 50. getImage and
 * both ratio methods read only the bounds first to choose an inSampleSize, then decode again at
 * the smaller size. ratioAndGenThumb chains ratio into storeImage, and no state is shared between
 * the methods.
 */
package com.app.shanghai.metro.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ImageUtils {

    /**
     * Returns newUrl even when decoding or writing failed; the source file is deleted only when
     * hasThumbnail is true, and only after the write attempt.
     */
    public static String compressAndGenImage(String curImgUrl, String newUrl, int maxSize, boolean hasThumbnail) {
        Bitmap smallBitmap = getBitmap(curImgUrl);
        compressAndGenImage(smallBitmap, newUrl, maxSize);
        if (hasThumbnail) {
            File imgFile = new File(curImgUrl);
            if (imgFile.exists()) {
                imgFile.delete();
            }
        }
        return newUrl;
    }

    public static void compressAndGenImage(Bitmap img, String newUrl, int maxSize) {
        File imgFile = new File(newUrl);
        if (imgFile.exists()) {
            imgFile.deleteOnExit();
        }
        // Both sides shrink by 1.1 with truncation until the longer side is at most 1920 (height
        // when portrait, otherwise width, so squares use width); e.g. 2000x1000 becomes 1818x909
        // in one step, and smaller images keep their size.
        int tempWidth = img.getWidth();
        int tempHeight = img.getHeight();
        if (tempWidth < tempHeight) {
            while (tempHeight > 1920) {
                tempWidth = (int) (tempWidth / 1.1);
                tempHeight = (int) (tempHeight / 1.1);
            }
        } else {
            while (tempWidth > 1920) {
                tempWidth = (int) (tempWidth / 1.1);
                tempHeight = (int) (tempHeight / 1.1);
            }
        }

        img = Bitmap.createScaledBitmap(img, tempWidth, tempHeight, true);

        // The JPEG is encoded into memory at quality 50 and written in one call; IO errors are
        // printed and swallowed, so the caller gets no signal.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        img.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imgFile);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Full-resolution decode in RGB_565, two bytes per pixel with no alpha; decodeFile returns
     * null when the file cannot be read or decoded.
     */
    public static Bitmap getBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Lowers JPEG quality from 100 in steps of 10 until the size in whole KB (integer division) is
     * at most 100, then decodes those bytes; e.g. 400 KB at 100, 150 KB at 90 and 95 KB at 80
     * stops with the quality-80 bytes. Up to 103,423 bytes still counts as 100 and passes.
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 90;
        while (baos.toByteArray().length / 1024 > 100) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * Reads bounds only, picks a sample factor from the longer side against 500, decodes at that
     * factor and passes the result to compressImage; e.g. 1200x800 gives 1200/500 = 2 and a
     * 600x400 decode, while squares match neither branch and keep factor 1.
     */
    public static Bitmap getImage(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 500f;
        float ww = 500f;
        int be = 1;
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 0;
        newOpts.inSampleSize = be;
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        return compressImage(bitmap);
    }

    /**
     * Same bounds-then-sample decode with caller limits and RGB_565, without the quality loop. The
     * decoder rounds inSampleSize down to a power of two, so 3000x4000 with maxHeight 800 gives
     * factor 5, applied as 4, for a 750x1000 result.
     */
    public Bitmap ratio(String srcPath, float maxWidth, float maxHeight) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        int be = 1;
        if (w > h && w > maxWidth) {
            be = (int) (newOpts.outWidth / maxWidth);
        } else if (w < h && h > maxHeight) {
            be = (int) (newOpts.outHeight / maxHeight);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        return bitmap;
    }

    /**
     * Writes a quality-100 JPEG to outPutPath; the FileNotFoundException comes from opening the
     * stream.
     */
    public void storeImage(Bitmap image, String outPutPath) throws FileNotFoundException {
        FileOutputStream out = new FileOutputStream(outPutPath);
        image.compress(Bitmap.CompressFormat.JPEG, 100, out);
    }

    /**
     * Encodes at quality 100, re-encodes at 50 when that exceeds 1024 KB, then runs the bounds
     * pass and the sampled decode on those bytes, so the result has been through JPEG and lost any
     * alpha even when it is not scaled.
     */
    public Bitmap ratio(Bitmap image, float maxWidth, float maxHeight) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.toByteArray().length / 1024 > 1024) {// 判断如果图片大于1M,进行压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 这里压缩50%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = maxHeight;
        float ww = maxWidth;
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }

        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        // A fresh stream over the same bytes is needed because the bounds pass read the first one
        // to its end.
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap;
    }

    /**
     * srcPath is deleted only when reset is true and storeImage has not already thrown.
     */
    public void ratioAndGenThumb(String srcPath, String desPath, float maxWidth, float maxHeight, boolean reset) throws FileNotFoundException {
        Bitmap s = ratio(srcPath, maxWidth, maxHeight);
        storeImage(s, desPath);
        if (reset) {
            File f = new File(srcPath);
            if (f.exists()) {
                f.delete();
            }
        }
    }

    public void ratioAndGenThumb(Bitmap src, String desPath, float maxWidth, float maxHeight) throws FileNotFoundException {
        Bitmap s = ratio(src, maxWidth, maxHeight);
        storeImage(s, desPath);
    }

    /**
     * Re-initialises the shared loader with a default configuration on every call, caches in
     * memory and on disk, and blocks the calling thread until loadImageSync returns.
     */
    public static Bitmap getBitmap(Context context, String path) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);

        DisplayImageOptions options = builder.build();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));

        return ImageLoader.getInstance().loadImageSync(path, options);
    }

}
