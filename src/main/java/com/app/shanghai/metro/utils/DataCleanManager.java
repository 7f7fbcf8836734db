/*
 * Measures and clears the app's cache folders. getCacheSize adds up the internal and external
 * cache trees and formats the total with getFormatSize. cleanApplicationData empties those folders
 * and any extra paths, then posts an event on the default EventBus. Both walk the folders
 * recursively on the calling thread.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.text.TextUtils;

import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache for the settings screen: its size, shown as text, and clearing it (the internal
 * and external cache folders and any given paths; preferences, databases and files stay). When
 * clearing is done an {@link AppEvents.ImageChangeEvent2} tells the screens to show the new size.
 */
public class DataCleanManager {

    public static void cleanApplicationData(Context context, String... filePaths) {
        deleteContents(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is not available, and
        // deleteContents treats null as nothing to delete.
        deleteContents(context.getExternalCacheDir());
        if (filePaths != null) {
            for (String path : filePaths) {
                if (!TextUtils.isEmpty(path)) {
                    // Only the contents of each path are deleted; the folder itself stays.
                    deleteContents(new File(path));
                }
            }
        }
        AppEvents.ImageChangeEvent2 event = new AppEvents.ImageChangeEvent2();
        // The event is posted after deleting finishes. It carries only a localized message, so
        // receivers call getCacheSize again to show the new size.
        event.message = context.getString(R.string.cache_cleared);
        EventBus.getDefault().post(event);
    }

    /** The size of the cache folders, e.g. "0.0Byte", "12.50KB", "3.20MB". */
    public static String getCacheSize(Context context) {
        // Only the two cache folders are measured. Extra paths passed to cleanApplicationData are
        // not counted.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * Each unit is tried in turn until the value is below 1024 of the next unit. 500 bytes gives
     * "500.0Byte", because a double is concatenated, and 1536 bytes gives 1.5 KB, shown as
     * "1.50KB".
     */
    static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }

    private static long sizeOf(File file) {
        // A missing folder counts as 0 bytes, so a device without external cache still gets a
        // size.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a folder that cannot be read, and that folder then counts as
        // 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        // When a file rather than a folder is passed in, the file itself is deleted.
        if (dir.isFile()) {
            dir.delete();
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied depth-first before each one is deleted, because File.delete
                // fails on a folder that still has contents. The root passed in is never deleted.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
